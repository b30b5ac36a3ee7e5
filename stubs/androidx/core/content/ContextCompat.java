// Stand-in for AndroidX's ContextCompat: asks the platform.
package androidx.core.content;

import android.content.Context;

/**
 * Platform calls only; no older-API fallbacks.
 */
public final class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
