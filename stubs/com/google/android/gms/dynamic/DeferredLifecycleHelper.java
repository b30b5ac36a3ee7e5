// Stand-in for Google Play services' DeferredLifecycleHelper notice: shows that the map is unavailable.
package com.google.android.gms.dynamic;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class DeferredLifecycleHelper {
    public static void showGooglePlayUnavailableMessage(FrameLayout view) {
        TextView notice = new TextView(view.getContext());
        notice.setText("Map unavailable");
        notice.setGravity(Gravity.CENTER);
        view.addView(notice, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
