package errors;

import android.util.Log;

import com.normerex.gpscamerastamp.AppLogger;

/**
 * The consent update's failure listener: logs the failure; ads stay off until a later update succeeds.
 */
public final class FailureCallback implements consent.OnFailureListener {

    // kind is the number the shared callback class was built with; only this kind is used.
    public FailureCallback(int kind) {
    }

    @Override
    public void onFailure(String message) {
        Log.w(AppLogger.TAG, "Consent update failed: " + message);
    }
}
