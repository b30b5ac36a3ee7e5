package app.prepare;

import H1.j_2;

import N1.J;
import N1.r_2;

import android.os.Handler;
import android.os.RemoteException;

import com.normerex.gpscamerastamp.PrepareActivity;
import com.google.android.gms.internal.ads.ka;

import app.callback.DeferredRunnable;

public final class AdLoadCallback extends S1.b_2 {
    public final PrepareActivity activity;
    public final AdListenerAdapter listener;

    public AdLoadCallback(PrepareActivity activity, AdListenerAdapter listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void b(j_2 loadAdError) {
        // On load failure this schedules DeferredRunnable with code 4 after 10000 ms. new
        // Handler() binds to the current thread's Looper, so this must run on a thread that has
        // one.
        new Handler().postDelayed(new DeferredRunnable(this, 4), 10000);
    }

    @Override
    public final void c(Object interstitialAd) {
        AdListenerAdapter listener;
        interstitialAd = (S1.a_2) interstitialAd;
        PrepareActivity activity = this.activity;
        // Stored before the listener is attached, so the activity holds the ad even if attaching
        // fails.
        activity.interstitialAd = (S1.a_2) interstitialAd;

        listener = this.listener;
        ka ad = (ka) interstitialAd;
        try {
            J delegate = ad.c;
            // With no delegate, the listener is never attached and close events from this ad are
            // not seen.
            if (delegate != null) {
                delegate.q2(new r_2(listener));
            }
        } catch (RemoteException e) {
            R1.h.k("#007 Could not call remote method.", e);
        }
    }
}
