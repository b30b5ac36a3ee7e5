// Stand-in for the consent SDK's consent-information update: no consent form is required, so ads may be requested.
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consentcore.ConsentComponents;
import consentcore.ConsentState;

import settings.ConsentSettings;

/**
 * Every update succeeds without any request, unlike the consent SDK; the activity, settings,
 * failure listener and flags are ignored.
 */
public final class ConsentTask implements Runnable {
    public final ConsentComponents components;
    public final OnSuccessListener onSuccess;

    public ConsentTask(ConsentComponents components, Activity activity, ConsentSettings settings,
                       OnSuccessListener onSuccess, OnFailureListener onFailure, int kind, boolean retry) {
        this.components = components;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        ConsentState state = components.consentProvider.provide();
        synchronized (state.lock) {
            state.ready = true;
            state.updating = false;
        }
        new Handler(Looper.getMainLooper()).post(onSuccess::onSuccess);
    }
}
