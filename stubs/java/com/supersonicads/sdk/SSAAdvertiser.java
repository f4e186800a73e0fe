// Stand-in for the Supersonic Ads SDK, which cannot be had here: reports nothing to any server.
package com.supersonicads.sdk;

import android.content.Context;

public class SSAAdvertiser {

	public void reportAppStarted(Context context) {
	}
}
