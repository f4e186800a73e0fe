// Stand-in for Google Play services' interstitial ad, which cannot be had here: the app only
// declares fields of this type.
package com.google.android.gms.ads;

public class InterstitialAd {
}
