// Stand-in for AndroidX's ContextCompat.getColor: asks the platform.
package colors;

import android.content.Context;

public final class ColorHelper {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
