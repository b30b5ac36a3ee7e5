/*
 * Holds a PrepareActivity so a later call can start its interstitial ad load, gated on the
 * activity's consent information.
 */
package app.prepare;

import com.normerex.gpscamerastamp.PrepareActivity;

public final class InterstitialStarter {
    public final PrepareActivity activity;

    public InterstitialStarter(PrepareActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads an interstitial only when consentInformation.isReady() returns true.
     */
    public void loadIfConsentReady() {
        PrepareActivity fragmentActivity = activity;
        // When consent is not ready, the call returns without loading anything.
        if(fragmentActivity.consentInformation.isReady()){
            fragmentActivity.loadInterstitialAd();
        }
    }
}
