// Stand-in for Google Play services' Preconditions (obfuscated name y_2): main-thread check.
package j2;

import android.os.Looper;

public final class y_2 {
    public static void c(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException(message);
    }
}
