package app.prepare;

import com.normerex.gpscamerastamp.PrepareActivity;

public final class ActivityFinisher {
    public final PrepareActivity activity;

    public ActivityFinisher(PrepareActivity activity) {
        this.activity = activity;
    }

    /**
     * Despite its name, this finishes nothing. It loads an interstitial only when
     * consentInformation.isReady() returns true.
     */
    public void finishIfAllowed() {
        PrepareActivity fragmentActivity = activity;
        if(fragmentActivity.consentInformation.isReady()){
            fragmentActivity.loadInterstitialAd();
        }
    }
}
