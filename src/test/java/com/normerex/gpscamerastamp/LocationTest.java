/*
 * Robolectric tests that start the app, move to the camera screen, and check what it shows from
 * location, sensors and the clock. Fixes are set as the providers' last known locations. They are
 * read back from the pager's fragments, found by their switcher tags. The scheduler hands tasks on
 * every 100 ms, so most checks idle the main looper first. Compass checks feed accelerometer and
 * magnetometer events to shadow sensors. The last test covers the first page's tap with and
 * without a loaded interstitial.
 */
package com.normerex.gpscamerastamp;

import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spanned;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.camera.CameraPreviewFragment;
import app.text.CustomTypefaceSpan;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** Location pages, compass, date and time labels and the first page, run from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationTest {

    private static LocationManager lm(PrepareActivity a) {
        return (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Sets the provider's last known location to a fix of that time, and returns it. */
    private static Location fix(PrepareActivity a, String provider, double lat, double lon, long time) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(time);
        // Also returns the location, so that it can be passed to simulateLocation as a live
        // update.
        shadowOf(lm(a)).setLastKnownLocation(provider, location);
        return location;
    }

    private static String page(PrepareActivity a, int index) {
        // Pager fragments carry the tag android:switcher:<pager id>:<index>, and each page's view
        // is itself a TextView.
        return ((TextView) a.mFragments.mHost.mFragmentManager.findFragmentByTag("android:switcher:" + R.id.fragment_main_pager + ":" + index).mView).getText().toString();
    }

    /** The task scheduler hands tasks on every 100 ms. */
    private static void idle200() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void pagesShowNewestGpsFixAndFollowNewOnes() throws Exception {
        PrepareActivity a = TestApp.start(false);
        fix(a, LocationManager.NETWORK_PROVIDER, 10, 10, 1000);
        // The GPS fix is newer (time 2000 against 1000) and must win over the network fix.
        fix(a, GPS_PROVIDER, 48.8583709, 2.2944819, 2000);
        CameraPreviewFragment f = TestApp.toCamera(a);
        idle200();
        // Page 0 shows whole seconds and page 1 shows hundredths of a second.
        assertEquals("48°51'30\"N    2°17'40\"E", page(a, 0));
        assertEquals("48°51'30.13\"N    2°17'40.13\"E", page(a, 1));

        // Selecting page 3 must light the fourth of seven dots and leave the rest normal. Dot
        // images arrive asynchronously, hence the wait.
        f.photoPager.setCurrentItem(3);
        ViewGroup dots = a.findViewById(R.id.indicators);
        for (int i = 0; i < 7; i++) {
            ImageView dot = (ImageView) dots.getChildAt(i);
            TestApp.await(() -> dot.getDrawable() != null);
            assertTrue("dot " + i, ((BitmapDrawable) dot.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeResource(
                    a.getResources(), i == 3 ? R.drawable.auto_selected : R.drawable.auto_normal)));
        }
        // 48.858370°N 2.294481°E falls in zone 31, band U.
        assertEquals("31U 448251 5411952", page(a, 2));
        // Six decimals that do not round up: 48.8583709 shows as 48.858370 and 2.2944819 as
        // 2.294481.
        assertEquals("48.858370    2.294481", page(a, 3));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // A live update to a southern fix, delivered to the registered listeners.
        shadowOf(lm(a)).simulateLocation(fix(a, GPS_PROVIDER, -33.856784, 151.215297, 3000));
        idle200();
        assertEquals("-33.856784    151.215297", page(a, 3));
        // Longitude 151.215 gives zone 56 and latitude -33.86 gives band H. Being south, the
        // northing includes the 10,000 km false northing.
        assertEquals("56H 334900 6252291", page(a, 2));
    }

    @Test
    public void withoutLocationPermissionNothingIsAskedOrShown() {
        PrepareActivity a = TestApp.start(false);
        // Permissions are denied after start but before the camera screen opens, so the screen
        // itself has to skip location.
        shadowOf(a.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        fix(a, GPS_PROVIDER, 48.8583709, 2.2944819, 2000);
        TestApp.toCamera(a);
        idle200();
        assertTrue(shadowOf(lm(a)).getLocationUpdateListeners().isEmpty());
        // Both coordinate pages stay empty even though a GPS fix is set.
        assertEquals("", page(a, 0) + page(a, 1));
    }

    @Test
    public void compassShowsHeadingAndTurnsBarOrCompassAndMap() {
        PrepareActivity a = TestApp.start(false);
        // With setMapRotation false the heading turns the top bar, not the centre button. The map
        // rotation button later switches this.
        a.getSharedPreferences("EkikDirectionCompassCamera", 0).edit().putBoolean("setMapRotation", false).commit();
        fix(a, GPS_PROVIDER, 48.858370, 2.294481, 2000);
        SensorManager sm = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sm).addSensor(acc);
        shadowOf(sm).addSensor(mag);
        CameraPreviewFragment f = TestApp.toCamera(a);

        // Lying flat, top edge east: north is to the device's left. The readings are low-pass
        // filtered, so a few of each are needed.
        for (int i = 0; i < 10; i++) {
            // Gravity straight along z (9.81) means lying flat. The magnetic vector (-30, 0, -40)
            // gives a heading of 90°.
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] {0, 0, 9.81f}).build());
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(mag, new float[] {-30, 0, -40}).build());
        }
        Spanned text = (Spanned) f.scaleText.getText();
        // The heading is shown as degrees, a newline, then the direction letter.
        assertEquals("90°\nE", text.toString());
        CustomTypefaceSpan span = text.getSpans(0, text.length(), CustomTypefaceSpan.class)[0];
        assertEquals("E", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        assertEquals(a.getResources().getFont(0x7f080001), span.typeface);
        assertTrue(f.topBarLayout.getAnimation() instanceof RotateAnimation);
        assertNull(f.centerButton.getAnimation());

        a.findViewById(R.id.fragment_camera_preview_map_rotation_button).performClick();
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(mag, new float[] {-30, 0, -40}).build());
        assertTrue(f.centerButton.getAnimation() instanceof RotateAnimation);
        // After the toggle, the next magnetic reading rotates the centre button and turns the map
        // bearing to the 90° heading.
        assertEquals(90f, f.googleMap.getCameraPosition().bearing, 0.01f);
    }

    @Test
    public void dateAndTimeLabelsTickEverySecond() throws Exception {
        CameraPreviewFragment f = TestApp.toCamera(TestApp.start(false));
        String time = f.addressText.getText().toString();
        // coordinatesText shows the weekday and a dd.mm.yyyy date, and addressText shows the local
        // time.
        assertTrue(f.coordinatesText.getText().toString().matches("(Sun|Mon|Tue|Wed|Thu|Fri|Sat) \\d\\d\\.\\d\\d\\.\\d{4}"));
        assertTrue(time, time.matches("Local \\d\\d:\\d\\d:\\d\\d"));
        // Real time must pass for the clock to change, and then looper time for the once-a-second
        // tick to redraw the label.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(time, f.addressText.getText().toString());
    }

    @Test
    public void firstPageTapShowsCameraThroughLoadedInterstitial() {
        PrepareActivity a = TestApp.start(false);
        // With an interstitial loaded, the tap goes through the ad, and the main fragment is only
        // created after the ad dialog is dismissed.
        a.loadInterstitialAd();
        TestApp.idle();
        a.firstPageFragment.mView.performClick();
        TestApp.idle();
        assertNull(a.mainFragment);
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.dismiss();
        TestApp.idle();
        assertTrue(a.mainFragment.mView.isAttachedToWindow());

        PrepareActivity b = TestApp.start(false);
        // With no interstitial, the same tap opens the camera screen straight away.
        b.interstitialAd = null;
        b.firstPageFragment.mView.performClick();
        TestApp.idle();
        assertTrue(b.mainFragment.mView.isAttachedToWindow());
    }
}
