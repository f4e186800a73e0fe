// Stand-in for the maker's banner ad service, which cannot be had here: it loads no banner, so
// the app's ad rows show their bundled placeholder and have no link.
package com.sensiblemobiles.ads;

import android.app.Activity;
import android.graphics.Bitmap;

public class BannerAdvertisment {
	public static String ClickUrl = "";
	public static Bitmap BannerAdsBitmap = null;

	public BannerAdvertisment(Activity activity) {
	}
}
