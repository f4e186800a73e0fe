// Stand-in for the RevMob ad SDK, which cannot be had here: it starts a session and shows no ad.
package com.revmob;

import android.app.Activity;

public class RevMob {

	public static RevMob start(Activity activity) {
		return new RevMob();
	}

	public void showBanner(Activity activity, int gravity, String placementId, Object listener) {
	}

	public void showFullscreen(Activity activity) {
	}
}
