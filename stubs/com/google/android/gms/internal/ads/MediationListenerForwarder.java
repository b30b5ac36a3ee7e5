// Stand-in for Google Mobile Ads' mediation interstitial listener: forwards to its MediationAdapterListener binder listener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public class MediationListenerForwarder implements MediationInterstitialListener {
    public MediationAdapterListener listener;
}
