package com.normerex.gpscamerastamp;

import android.util.Log;

/**
 * Logs caught and uncaught exceptions with their stack traces. The files call it under three names;
 * each hands on to log.
 */
public final class AppLogger {
    public static final String TAG = "GPSCameraStamp";

    public void log(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public void logException(Throwable e) {
        log(e);
    }

    public void report(Throwable e) {
        log(e);
    }
}
