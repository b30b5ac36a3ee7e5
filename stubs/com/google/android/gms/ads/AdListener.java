// Stand-in for Google Mobile Ads' banner AdListener: onAdLoaded().
package com.google.android.gms.ads;

public abstract class AdListener {
    public abstract void onAdLoaded();
}
