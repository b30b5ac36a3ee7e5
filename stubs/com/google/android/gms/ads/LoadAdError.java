// Stand-in for Google Mobile Ads' LoadAdError: a failed ad load.
package com.google.android.gms.ads;

public class LoadAdError {
}
