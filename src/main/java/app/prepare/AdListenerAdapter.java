package app.prepare;

import H1.r_2;

import T1.j_2;

import android.os.RemoteException;

import com.normerex.gpscamerastamp.PrepareActivity;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.Va;

import j2.y_2;

public final class AdListenerAdapter extends r_2 {
    /**
     * 0 wraps a PrepareActivity and 1 wraps a listener; the constructor used decides which, and
     * target is cast by it.
     */
    public final int kind;
    public final Object target;

    public AdListenerAdapter(PrepareActivity activity) {
        kind = 0;
        target = activity;
    }
    public AdListenerAdapter(AbstractAdViewAdapter abstractAdViewAdapter, j_2 listener) {
        kind = 1;
        target = listener;
    }

    public final void a() {
        s2.e_2 mediationListener;
        switch (kind) { // kind 0 is handled by default
            default:
                PrepareActivity fragmentActivity = (PrepareActivity) target;
                // Clears the shown ad so it is not reused, then loads a fresh one at the end.
                fragmentActivity.interstitialAd = null;

                String pendingTag = fragmentActivity.pendingTag;
                if (pendingTag != null) {
                    if (pendingTag.equals("main_frg"))
                        fragmentActivity.showFragmentByTag("main_frg");

                    // The tag is cleared whether or not it was main_frg, so any other pending tag
                    // is dropped.
                    fragmentActivity.pendingTag = null;
                }

                fragmentActivity.loadInterstitialAd();
                break;
            case 1:
                mediationListener = (s2.e_2) target;
                y_2.c("#008 Must be called on the main UI thread.");
                R1.h.d("Adapter called onAdClosed.");
                // A RemoteException is only logged, so the close event is lost for kind 1.
                try {
                    ((Va) mediationListener.x).c();
                    break;
                } catch (RemoteException e) {
                    R1.h.k("#007 Could not call remote method.", e);
                    break;
                }
        }
    }

    public void d() {
        switch(kind) {
            // Kind 0 ignores the open event.
            default:
                break;
            case 1:
                s2.e_2 mediationListener = (s2.e_2) target;
                y_2.c("#008 Must be called on the main UI thread.");
                R1.h.d("Adapter called onAdOpened.");
                try {
                    ((Va)mediationListener.x).l();
                } catch (RemoteException e) {
                    R1.h.k("#007 Could not call remote method.", e);
                }
        }
    }
}
