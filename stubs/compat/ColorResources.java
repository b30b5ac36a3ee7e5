// Stand-in for AppCompat's AppCompatResources.
package compat;

import android.content.Context;
import android.content.res.ColorStateList;

public final class ColorResources {
    /**
     * Calls the platform lookup directly, which AppCompatResources backports below API 23.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }
}
