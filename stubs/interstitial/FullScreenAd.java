// Stand-in for Google Mobile Ads' InterstitialAd: load answers on the main thread with a plain ad (com.google.android.gms.internal.ads.ka).
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    public static void load(Context context, String unitId, adrequest.AdRequest request, S1.b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.c(new com.google.android.gms.internal.ads.ka()));
    }

    public abstract void show(Activity activity);
}
