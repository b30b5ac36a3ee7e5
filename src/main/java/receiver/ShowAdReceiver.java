package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.normerex.gpscamerastamp.NVApplication;
import com.normerex.gpscamerastamp.PrepareActivity;

/**
 * Receives the "showAd" local broadcast that clicks send and shows the loaded interstitial, if any.
 */
public final class ShowAdReceiver extends BroadcastReceiver {
    public final PrepareActivity activity;

    // kind is the number the shared receiver class was built with; only this kind is used.
    public ShowAdReceiver(PrepareActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (activity.interstitialAd != null) {
                activity.interstitialAd.show(activity);
            }
        } catch (Exception e) {
            NVApplication.logger.logException(e);
        }
    }
}
