/*
 * Robolectric tests of the app's start-up and shared behaviour. They cover the splash permission
 * request and how PrepareActivity handles the answer. They check that the share-info and
 * share-location buttons build a maps link from the last known GPS fix. They also check that the
 * uncaught exception handler logs and goes no further. shows reads the fragment manager's fields
 * directly to tell whether a tagged fragment is on screen.
 */
package com.normerex.gpscamerastamp;

import androidx.fragment.app.Fragment;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import app.camera.CameraPreviewFragment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Splash and permissions, sharing through the task scheduler, and uncaught exceptions. */
@RunWith(RobolectricTestRunner.class)
public class AppCoreTest {

    private static boolean shows(PrepareActivity a, String tag) {
        // A fragment counts as shown only if it is found by tag, has a view, and that view is
        // attached to a window.
        Fragment f = a.mFragments.mHost.mFragmentManager.findFragmentByTag(tag);
        return f != null && f.mView != null && f.mView.isAttachedToWindow();
    }

    @Test
    public void splashAsksPermissionsThenShowsFirstPageCameraOrCloses() {
        PrepareActivity a = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        // Idling lets the splash fragment's onResume run and issue the permission request.
        TestApp.idle();
        assertTrue(shows(a, "splash_frg"));
        assertEquals("GPS Camera Stamp", ((TextView) a.splashFragment.mView.findViewById(R.id.splash_title)).getText().toString());
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        // READ_MEDIA_IMAGES in place of WRITE_EXTERNAL_STORAGE means the test runs on API 33 or
        // later.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);
        // Denying only fine location (-1) is enough for the activity to finish.
        a.onRequestPermissionsResult(101, request.requestedPermissions, new int[] {0, -1, 0, 0});
        assertTrue(a.isFinishing());

        // With every permission granted, the ads-on start lands on the first page and the
        // ads-removed start lands on the main camera fragment.
        assertTrue(shows(TestApp.start(false), "first_page_frg"));
        assertTrue(shows(TestApp.start(true), "main_frg"));
    }

    @Test
    public void shareButtonsSendMapsLinkToChooserAndSms() {
        PrepareActivity a = TestApp.start(false);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8583709);
        fix.setLongitude(2.2944819);
        fix.setTime(1000);
        // Set before the camera screen opens, so the screen reads this fix as the last known GPS
        // location.
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        CameraPreviewFragment f = TestApp.toCamera(a);
        // The link carries latitude and longitude with all seven decimals as given.
        String link = "https://google.com/maps/place/48.8583709,2.2944819";

        f.rootView.findViewById(R.id.fragment_camera_preview_share_info_button).performClick();
        // Clicks go on through the task scheduler, so 200 ms of looper time has to pass before the
        // intent starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent sits inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(link));

        f.rootView.findViewById(R.id.fragment_camera_preview_share_loc_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS intent has an empty smsto: recipient and carries the link in sms_body.
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains(link));
    }

    @Test
    public void uncaughtExceptionIsLoggedAndGoesNoFurther() throws Exception {
        RuntimeException boom = new RuntimeException("boom");
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // stderr is captured so the test can show that no stack trace for the exception was
        // printed.
        System.setErr(new PrintStream(captured));
        try {
            // The exception escapes a plain thread, so only the default uncaught exception handler
            // sees it.
            Thread t = new Thread(() -> { throw boom; });
            t.start();
            t.join();
        } finally {
            System.setErr(err);
        }
        // The log entry under AppLogger.TAG must carry the very same throwable object.
        assertTrue(ShadowLog.getLogsForTag(AppLogger.TAG).stream().anyMatch(l -> l.throwable == boom));
        assertFalse(captured.toString().contains("boom"));
    }
}
