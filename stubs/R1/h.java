// Stand-in for Google Mobile Ads' client logger (obfuscated name R1.h).
package R1;

import android.util.Log;

public final class h {
    public static final String TAG = "Ads";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void k(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
