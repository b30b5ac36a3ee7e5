// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated name S1.a_2): the same ad as interstitial.FullScreenAd.
package S1;

public abstract class a_2 extends interstitial.FullScreenAd {
}
