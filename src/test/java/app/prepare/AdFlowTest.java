/*
 * Robolectric tests of the interstitial and banner ad flow in PrepareActivity. An ads-on start
 * waits for consent and the first interstitial load. A click shows the ad as a dialog, and closing
 * it loads a new ad and shows the fragment left pending. A destroyed activity stops reacting to
 * the showAd broadcast, and a failed load is retried after ten seconds. The ads-removed start sets
 * up none of this.
 */
package app.prepare;

import com.google.android.gms.ads.LoadAdError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.normerex.gpscamerastamp.PrepareActivity;
import com.normerex.gpscamerastamp.R;
import com.normerex.gpscamerastamp.TestApp;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    /** The consent update runs on a background thread; waits for its success and the load it starts. */
    private static PrepareActivity startWithAd() throws InterruptedException {
        PrepareActivity a = TestApp.start(false);
        // Returns only once an interstitial is set, so callers can click straight away.
        TestApp.await(() -> a.interstitialAd != null);
        return a;
    }

    private static Dialog shownAd(Dialog before) {
        // Ads appear as dialogs. Comparing with before makes sure a newly shown dialog is found,
        // not an earlier one.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotSame(before, d);
        assertTrue(d.isShowing());
        return d;
    }

    private static void close(Dialog d) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the close control by its visible text "Close", clicks the first match, then idles
        // so the close callback runs.
        d.getWindow().getDecorView().findViewsWithText(found, "Close", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        TestApp.idle();
    }

    @Test
    public void adsOn_consentAtStartLoadsInterstitial_bannerShowsOnCamera() throws Exception {
        PrepareActivity a = startWithAd();
        // Ready with updating false means the consent update has finished, not merely started.
        assertTrue(a.consentInformation.isReady());
        assertFalse(a.consentInformation.updating);
        assertNotNull(a.interstitialAd);

        TestApp.toCamera(a);
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        assertEquals("Ad", ((TextView) a.adView.getChildAt(0)).getText().toString());
    }

    @Test
    public void clickShowsInterstitial_closeClearsReloadsAndShowsPendingCamera() throws Exception {
        PrepareActivity a = startWithAd();
        // The first page's tap with an ad loaded shows the ad and leaves main_frg pending.
        a.firstPageFragment.mView.performClick();
        Dialog first = shownAd(null);
        assertEquals("main_frg", a.pendingTag);
        Object shown = a.interstitialAd;

        // Closing has to do three things: clear the pending tag, attach the main fragment to
        // fragment_container, and start a fresh load, which is why the interstitial is a different
        // object.
        close(first);
        assertFalse(first.isShowing());
        assertNull(a.pendingTag);
        assertSame(a.findViewById(R.id.fragment_container), a.mainFragment.mView.getParent());
        assertNotNull(a.interstitialAd);
        assertNotSame(shown, a.interstitialAd);

        // A click on the camera screen shows the new one.
        a.findViewById(R.id.fragment_camera_preview_zoom_in_button).performClick();
        // The idle lets the showAd broadcast sent by the click reach the receiver.
        TestApp.idle();
        shownAd(first);
    }

    @Test
    public void destroyedActivityNoLongerShowsAds() throws Exception {
        // A first activity loads its own interstitial and is then destroyed. A total of one shown
        // dialog after the broadcast proves only the live activity answered.
        ActivityController<PrepareActivity> closed = Robolectric.buildActivity(PrepareActivity.class).setup();
        TestApp.await(() -> closed.get().interstitialAd != null);
        closed.pause().stop().destroy();
        PrepareActivity a = startWithAd();
        broadcast.LocalBroadcaster.getInstance(a).send(new Intent("showAd"));
        TestApp.idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void failedLoad_retriedTenSecondsLater() throws Exception {
        PrepareActivity a = startWithAd();
        // Clearing the ad means only the retry can set it again. The failure callback is called
        // directly to trigger that retry.
        a.interstitialAd = null;
        new AdLoadCallback(a, new AdListenerAdapter(a)).onAdFailedToLoad(new LoadAdError());
        // No reload after 9999 ms and one after the next 1 ms fixes the retry delay at exactly 10
        // seconds.
        ShadowLooper.idleMainLooper(9999, TimeUnit.MILLISECONDS);
        assertNull(a.interstitialAd);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertNotNull(a.interstitialAd);
    }

    @Test
    public void adsRemoved_noConsentNoInterstitialNoBanner() {
        // The ads-removed start leaves no consent object and no interstitial, and the banner view
        // stays hidden and empty.
        PrepareActivity a = TestApp.start(true);
        TestApp.toCamera(a);
        assertNull(a.consentInformation);
        assertNull(a.interstitialAd);
        assertEquals(View.GONE, a.adView.getVisibility());
        assertEquals(0, a.adView.getChildCount());
    }
}
