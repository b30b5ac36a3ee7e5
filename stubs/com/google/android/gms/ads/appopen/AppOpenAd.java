// Stand-in for Google Mobile Ads' AppOpenAd (a type only).
package com.google.android.gms.ads.appopen;

public class AppOpenAd {
}
