// Stand-in for Google Mobile Ads' interstitial implementation: a plain full-screen "Ad" dialog with a Close button.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.AdManagerDelegate;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InterstitialAdImpl extends InterstitialAd {
    public final AdManagerDelegate managerDelegate = new AdManagerDelegate();

    /** Shows the ad; the content callback hears onAdShowedFullScreenContent() when shown and onAdDismissedFullScreenContent() when closed. */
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
            if (managerDelegate.contentCallback != null) managerDelegate.contentCallback.callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        // Only shown and dismissed are reported; the SDK's FullScreenContentCallback also has
        // impression, click and failed-to-show callbacks, which this ad never calls.
        if (managerDelegate.contentCallback != null) managerDelegate.contentCallback.callback.onAdShowedFullScreenContent();
    }
}
