// Stand-in for Google Mobile Ads' client logger.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class ClientLogger {
    public static final String TAG = "Ads";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
