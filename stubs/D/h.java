// Stand-in for AndroidX's ContextCompat.checkSelfPermission (obfuscated name D.h.a): asks the platform.
package D;

import android.content.Context;

public final class h {

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
