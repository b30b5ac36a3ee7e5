package app.callback;

import app.prepare.AdLoadCallback;

/**
 * Posted by AdLoadCallback after a failed load: loads the interstitial again.
 */
public final class DeferredRunnable implements Runnable {
    public final AdLoadCallback callback;

    // kind is the number the shared callback class was built with; only this kind is used.
    public DeferredRunnable(AdLoadCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadInterstitialAd();
    }
}
