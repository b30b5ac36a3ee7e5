// Stand-in for Google Play services' DeferredLifecycleHelper notice (obfuscated name a_2): shows that the map is unavailable.
package p2;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class a_2 {
    public static void b(FrameLayout view) {
        TextView notice = new TextView(view.getContext());
        notice.setText("Map unavailable");
        notice.setGravity(Gravity.CENTER);
        view.addView(notice, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
