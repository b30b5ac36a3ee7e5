// Stand-in for Google Mobile Ads' interstitial implementation (obfuscated name ka): a plain full-screen "Ad" dialog with a Close button.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import N1.J;

public class ka extends S1.a_2 {
    public final J c = new J();

    /** Shows the ad; the content callback hears d() when shown and a() when closed. */
    @Override
    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(activity);
        text.setText("Ad");
        layout.addView(text);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> {
            if (c.contentCallback != null) c.contentCallback.callback.a();
        });
        dialog.show();
        if (c.contentCallback != null) c.contentCallback.callback.d();
    }
}
