package app.prepare;

import android.view.View;

import com.normerex.gpscamerastamp.PrepareActivity;

public final class ShowBannerCallback extends H1.c_2 {
    public final PrepareActivity activity;

    public ShowBannerCallback(PrepareActivity activity) {
        this.activity = activity;
    }

    /**
     * adView must already exist when this fires.
     */
    @Override
    public final void h() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
