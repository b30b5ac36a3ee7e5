// Stand-in for AndroidX's FragmentHostCallback (obfuscated name r_2): the activity's fragment host, holding its manager.
package androidx.fragment.app;

import android.app.Activity;

public final class r_2 {
    public final G_2 z;

    public r_2(Activity activity) {
        z = new G_2(activity);
    }
}
