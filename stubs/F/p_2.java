// Stand-in for AndroidX's ResourcesCompat.loadFont (obfuscated name F.p_2.b): loads the font resource through the platform.
package F;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public final class p_2 {

    /** value, style, callback and the two flags are not needed by the platform's loader. */
    public static Typeface b(Context context, int fontId, TypedValue value, int style, Object callback,
                             boolean fromLayoutInflater, boolean cachedOnly) {
        return context.getResources().getFont(fontId);
    }
}
