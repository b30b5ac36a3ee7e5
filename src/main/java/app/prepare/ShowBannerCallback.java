/*
 * Reveals the activity's banner view once its ad has loaded; until then the view keeps whatever
 * visibility it already had.
 */
package app.prepare;

import com.google.android.gms.ads.AdListener;
import android.view.View;

import com.normerex.gpscamerastamp.PrepareActivity;

public final class ShowBannerCallback extends AdListener {
    public final PrepareActivity activity;

    public ShowBannerCallback(PrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
