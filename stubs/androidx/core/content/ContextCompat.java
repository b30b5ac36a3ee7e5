// Stand-in for AndroidX's ContextCompat.checkSelfPermission: asks the platform.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
