/*
 * Forwards full-screen ad events to one of two receivers, chosen by which constructor ran and
 * recorded in kind. With kind 0 the target is the activity: on dismissal the activity drops its ad
 * reference, runs any pending fragment switch and starts the next interstitial load. With kind 1
 * the target is a mediation forwarder, and dismissal and showing are passed to its listener as
 * closed and opened events. AdLoadCallback attaches an instance of this class to each ad it loads.
 */
package app.prepare;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.internal.util.client.ClientLogger;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.MediationAdapterListener;
import com.google.android.gms.internal.ads.MediationListenerForwarder;
import android.os.RemoteException;

import com.normerex.gpscamerastamp.PrepareActivity;
import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdListenerAdapter extends FullScreenContentCallback {
    /**
     * 0 selects the activity path and 1 the mediation path; both switches below branch on it.
     */
    public final int kind;
    /**
     * Receiver whose type depends on kind; the casts in each switch rely on that pairing.
     */
    public final Object target;

    public AdListenerAdapter(PrepareActivity activity) {
        kind = 0;
        target = activity;
    }
    public AdListenerAdapter(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener listener) {
        kind = 1;
        target = listener;
    }

    public final void onAdDismissedFullScreenContent() {
        MediationListenerForwarder mediationListener;
        switch (kind) { // kind 0 is handled by default
            default:
                PrepareActivity fragmentActivity = (PrepareActivity) target;
                // Cleared so the activity no longer holds the dismissed ad.
                fragmentActivity.interstitialAd = null;

                String pendingTag = fragmentActivity.pendingTag;
                if (pendingTag != null) {
                    if (pendingTag.equals("main_frg"))
                        fragmentActivity.showFragmentByTag("main_frg");

                    // The tag is cleared whatever its value, so a pending switch runs at most
                    // once.
                    fragmentActivity.pendingTag = null;
                }

                fragmentActivity.loadInterstitialAd();
                break;
            case 1:
                mediationListener = (MediationListenerForwarder) target;
                // The forwarding must happen on the main thread, and this check enforces that
                // before the listener is called.
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                ClientLogger.d("Adapter called onAdClosed.");
                try {
                    ((MediationAdapterListener) mediationListener.listener).onAdClosed();
                    break;
                } catch (RemoteException e) {
                    // A RemoteException from the listener is only logged, so dismissal handling
                    // ends normally.
                    ClientLogger.e("#007 Could not call remote method.", e);
                    break;
                }
        }
    }

    public void onAdShowedFullScreenContent() {
        switch(kind) {
            default:
                // The activity path needs no action when the ad appears.
                break;
            case 1:
                MediationListenerForwarder mediationListener = (MediationListenerForwarder) target;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                ClientLogger.d("Adapter called onAdOpened.");
                try {
                    ((MediationAdapterListener)mediationListener.listener).onAdOpened();
                } catch (RemoteException e) {
                    ClientLogger.e("#007 Could not call remote method.", e);
                }
        }
    }
}
