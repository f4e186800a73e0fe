// Stand-in for the Supersonic Ads SDK, which cannot be had here: hands out one advertiser.
package com.supersonicads.sdk;

public class SSAFactory {
	private static SSAAdvertiser advertiser;

	public static synchronized SSAAdvertiser getAdvertiserInstance() {
		if (advertiser == null) {
			advertiser = new SSAAdvertiser();
		}
		return advertiser;
	}
}
