// Stand-in for AndroidX's ResourcesCompat.loadFont: loads the font resource through the platform.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public final class ResourcesCompat {

    /** value, style, callback and the two flags are not needed by the platform's loader. */
    public static Typeface loadFont(Context context, int fontId, TypedValue value, int style, Object callback,
                             boolean fromLayoutInflater, boolean cachedOnly) {
        return context.getResources().getFont(fontId);
    }
}
