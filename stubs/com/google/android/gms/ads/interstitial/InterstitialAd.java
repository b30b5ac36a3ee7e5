// Stand-in for Google Mobile Ads' InterstitialAd: the same ad as interstitial.FullScreenAd.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd extends interstitial.FullScreenAd {
}
