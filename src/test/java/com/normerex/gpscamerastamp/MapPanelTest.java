/*
 * Robolectric tests for the camera screen's map panel. Each test starts the app through TestApp
 * and may seed a last known GPS fix on the shadow LocationManager before the camera fragment is
 * shown. It then clicks panel buttons or feeds compass readings, and checks the map's camera
 * position, map type, UI settings and stored preference. Map state is read through the map's
 * delegate fields. Timing matters: a fix seeded this way reaches the map only after the main
 * looper clock advances one second, so tests that need the map on the fix idle for that long
 * first.
 */
package com.normerex.gpscamerastamp;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapViewDelegate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.camera.CameraPreviewFragment;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The camera screen's map panel and its buttons, from the start. */
@RunWith(RobolectricTestRunner.class)
public class MapPanelTest {
    /**
     * Coordinates of every seeded or simulated fix; camera targets are compared with them to
     * within 1e-9 degrees.
     */
    private static final double LAT = 48.85837, LON = 2.29448;

    /** Camera screen, with a GPS fix known when it opens (read in M, after the map was set up). */
    private static CameraPreviewFragment camera(boolean withFix) {
        // Passing false stores isAdsRemoved as false before the activity is built.
        PrepareActivity activity = TestApp.start(false);
        // Seeded after the activity starts but before the camera fragment is shown; without a fix
        // the camera stays at 0,0, zoom 0.
        if (withFix) locations(activity).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix());
        return TestApp.toCamera(activity);
    }

    /**
     * Robolectric's shadow of the system LocationManager, used both to seed a last known fix and
     * to push new fixes to listeners.
     */
    private static org.robolectric.shadows.ShadowLocationManager locations(Context c) {
        return shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * A GPS-provider location at LAT, LON with a fixed timestamp of 1000 ms, built fresh on each
     * call.
     */
    private static Location fix() {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(LAT);
        l.setLongitude(LON);
        l.setTime(1000);
        return l;
    }

    /**
     * Clicks through the view's own listener, then idles the main looper so any work the click
     * posted runs before the caller asserts.
     */
    private static void click(CameraPreviewFragment f, int id) {
        f.rootView.findViewById(id).performClick();
        TestApp.idle();
    }

    /**
     * The tolerances are 1e-9 degrees for the target, 1e-4 for zoom and 0.01 degrees for bearing,
     * so a compass bearing of 90 must come out almost exact.
     */
    private static void assertCamera(CameraPosition cp, double lat, double lon, float zoom, float bearing) {
        assertEquals(lat, cp.target.latitude, 1e-9);
        assertEquals(lon, cp.target.longitude, 1e-9);
        assertEquals(zoom, cp.zoom, 1e-4f);
        assertEquals(bearing, cp.bearing, 0.01f);
    }

    /** Accelerometer and magnetometer readings of a phone lying flat, facing east. */
    private static void faceEast(CameraPreviewFragment f) {
        // Ten alternating pairs go straight into the tracker's listener method, with no
        // SensorManager registration involved.
        for (int i = 0; i < 10; i++) {
            // Gravity of 9.81 along +z means the phone lies flat and face up. The field (-30, 0,
            // -40) has its horizontal part along -x, so north lies to the phone's left and its top
            // points east, which the tests expect as a bearing of 90.
            f.sensorTracker.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] {0, 0, 9.81f}).build());
            f.sensorTracker.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD), new float[] {-30, 0, -40}).build());
        }
    }

    @Test
    public void mapIsSetUpOnceItsViewIsMade() {
        CameraPreviewFragment f = camera(true);
        GoogleMap map = f.googleMap;
        // The my-location layer is on, while the map's own my-location button and toolbar are off.
        assertTrue(map.delegate.myLocationEnabled);
        assertFalse(map.getUiSettings().delegate.myLocationButtonEnabled);
        assertFalse(map.getUiSettings().delegate.mapToolbarEnabled);
        // No fix yet when the map was set up: it moves there a second later.
        assertCamera(map.getCameraPosition(), 0, 0, 0, 0);
        // Advancing the looper clock one second runs the delayed move to target LAT, LON at zoom
        // 16 with bearing 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertCamera(map.getCameraPosition(), LAT, LON, 16, 0);
        // Handed the map with a fix known, it goes there at once.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 3));
        ((MapViewDelegate) ((MapView) f.rootView.findViewById(R.id.fragment_camera_preview_map_view)).lifecycleHelper.delegate).getMapAsync(f);
        assertCamera(map.getCameraPosition(), LAT, LON, 16, 0);
    }

    @Test
    public void mapTypeButtonCyclesFourTypes() {
        CameraPreviewFragment f = camera(false);
        // Each click steps the map type once, and after four clicks it wraps round to 1, so a
        // fifth type or a missing wrap fails here.
        for (int type : new int[] {2, 3, 4, 1}) {
            click(f, R.id.fragment_camera_preview_map_type_button);
            assertEquals(type, f.googleMap.delegate.mapType);
        }
    }

    @Test
    public void zoomButtonsStepOneLevelFromTheMapsZoom() {
        CameraPreviewFragment f = camera(false);
        // A fractional start of 15.3 shows that the buttons step from the current zoom, to 16.3
        // and back, rather than to a whole level.
        f.googleMap.moveCamera(CameraUpdateFactory.zoomTo(15.3f));
        click(f, R.id.fragment_camera_preview_zoom_in_button);
        assertEquals(16.3f, f.googleMap.getCameraPosition().zoom, 1e-4f);
        click(f, R.id.fragment_camera_preview_zoom_out_button);
        assertEquals(15.3f, f.googleMap.getCameraPosition().zoom, 1e-4f);
    }

    @Test
    public void centreButtonGoesToLastFixAtZoom16() {
        CameraPreviewFragment f = camera(false);
        // With no fix yet, the centre button leaves the camera at 0,0, zoom 0.
        click(f, R.id.fragment_camera_preview_center_button);
        assertCamera(f.googleMap.getCameraPosition(), 0, 0, 0, 0);
        // The new fix is pushed to location listeners, and the idle lets the fragment process it.
        locations(f.hostActivity).simulateLocation(fix());
        TestApp.idle();
        // Moving to (1, 2) at zoom 10 makes the click's effect visible in both target and zoom.
        f.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(1, 2), 10));
        click(f, R.id.fragment_camera_preview_center_button);
        assertCamera(f.googleMap.getCameraPosition(), LAT, LON, 16, 0);
    }

    @Test
    public void rotationButtonSwitchesCompassBearingAndNorthUp() {
        CameraPreviewFragment f = camera(true);
        // Waits out the one-second delayed move so the camera sits on the fix before compass
        // readings arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // On by default: the bearing follows the compass.
        faceEast(f);
        // East-facing readings turn the map to bearing 90 while target and zoom stay put.
        assertCamera(f.googleMap.getCameraPosition(), LAT, LON, 16, 90);

        click(f, R.id.fragment_camera_preview_map_rotation_button);
        // The default of true in getBoolean makes this fail unless the click actually stored
        // false.
        assertFalse(f.hostActivity.getSharedPreferences("EkikDirectionCompassCamera", 0).getBoolean("setMapRotation", true));
        // With compass rotation off, rotation is left to gestures and the bearing returns to 0;
        // fresh east readings then leave it at 0.
        assertTrue(f.googleMap.getUiSettings().delegate.rotateGesturesEnabled);
        assertCamera(f.googleMap.getCameraPosition(), LAT, LON, 16, 0);
        faceEast(f);
        assertCamera(f.googleMap.getCameraPosition(), LAT, LON, 16, 0);

        click(f, R.id.fragment_camera_preview_map_rotation_button);
        // Here the default is false, so the assertion only passes if true was written.
        assertTrue(f.hostActivity.getSharedPreferences("EkikDirectionCompassCamera", 0).getBoolean("setMapRotation", false));
        assertFalse(f.googleMap.getUiSettings().delegate.rotateGesturesEnabled);
    }

    /**
     * Builds the view's rectangle in window coordinates: the top-left from getLocationInWindow
     * plus the view's width and height. This lets views in different parents be compared in one
     * space.
     */
    private static Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /**
     * Joins map type, target latitude, zoom and bearing, so a tap that changes any one of them
     * changes the string; longitude is left out.
     */
    private static String mapState(GoogleMap map) {
        CameraPosition cp = map.getCameraPosition();
        return map.delegate.mapType + " " + cp.target.latitude + " " + cp.zoom + " " + cp.bearing;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headingAndMapButtonsShowWholeOnAPhone() {
        CameraPreviewFragment f = camera(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        faceEast(f);
        // With the same east-facing readings, the heading label shows 90 degrees and the letter E
        // on two lines.
        assertEquals("90°\nE", f.scaleText.getText().toString());
        Rect heading = bounds(f.scaleText);
        Rect panel = bounds(f.mapContainerLayout);
        // The heading label must not overlap the map panel and must end at or above the bottom
        // bar's top edge.
        assertFalse(Rect.intersects(heading, panel));
        assertTrue(heading.bottom <= bounds(f.bottomBarLayout).top);
        // Each button, tapped where it shows, gets the touch and changes the map.
        for (int id : new int[] {R.id.fragment_camera_preview_zoom_in_button, R.id.fragment_camera_preview_center_button,
                R.id.fragment_camera_preview_zoom_out_button, R.id.fragment_camera_preview_map_type_button,
                R.id.fragment_camera_preview_map_rotation_button}) {
            // The order gives the first taps something to change: zoom-in takes the zoom from 16
            // to 17, so centre has 16 to restore, and zoom-out then has a level to leave.
            Rect button = bounds(f.rootView.findViewById(id));
            // Each button must lie wholly inside the panel's rectangle.
            assertTrue(panel.contains(button));
            String before = mapState(f.googleMap);
            // Down and up share one timestamp and go through the activity's dispatchTouchEvent at
            // the button's centre, so a view drawn on top of the button would take the touch
            // instead.
            long now = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                f.hostActivity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, button.exactCenterX(), button.exactCenterY(), 0));
            }
            TestApp.idle();
            assertNotEquals(before, mapState(f.googleMap));
        }
    }
}
