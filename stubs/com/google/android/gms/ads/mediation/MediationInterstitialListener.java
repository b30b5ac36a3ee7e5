// Stand-in for Google Mobile Ads' MediationInterstitialListener (a type only).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
}
