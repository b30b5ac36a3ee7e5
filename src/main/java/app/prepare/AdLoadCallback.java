/*
 * Receives the outcome of an interstitial ad request made for the activity. On success it stores
 * the ad on the activity and attaches the AdListenerAdapter given at construction as the ad's
 * full-screen callback, so later show and dismiss events reach it. On failure it schedules a
 * deferred task ten seconds later.
 */
package app.prepare;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.AdManagerDelegate;
import com.google.android.gms.ads.internal.client.FullScreenContentCallbackWrapper;
import com.google.android.gms.ads.internal.util.client.ClientLogger;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.InterstitialAdImpl;
import android.os.Handler;
import android.os.RemoteException;

import com.normerex.gpscamerastamp.PrepareActivity;

import app.callback.DeferredRunnable;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final PrepareActivity activity;
    public final AdListenerAdapter listener;

    public AdLoadCallback(PrepareActivity activity, AdListenerAdapter listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The Handler binds to the looper of the thread this callback runs on, and the task is
        // posted there 10000 ms later.
        new Handler().postDelayed(new DeferredRunnable(this, 4), 10000);
    }

    @Override
    public final void onAdLoaded(Object interstitialAd) {
        AdListenerAdapter listener;
        interstitialAd = (InterstitialAd) interstitialAd;
        PrepareActivity activity = this.activity;
        // Stored before the callback is attached, so the activity keeps the ad even if attaching
        // the callback fails.
        activity.interstitialAd = (InterstitialAd) interstitialAd;

        listener = this.listener;
        InterstitialAdImpl ad = (InterstitialAdImpl) interstitialAd;
        try {
            AdManagerDelegate delegate = ad.managerDelegate;
            // Without a delegate no callback is set, and dismissal would not reach the listener.
            if (delegate != null) {
                delegate.setFullScreenContentCallback(new FullScreenContentCallbackWrapper(listener));
            }
        } catch (RemoteException e) {
            ClientLogger.e("#007 Could not call remote method.", e);
        }
    }
}
