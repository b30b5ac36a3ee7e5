/*
 * Robolectric tests for the camera screen, each reaching CameraPreviewFragment through TestApp
 * with one back-facing shadow camera. They check four things: the preview opens and releases with
 * the activity; roller and two-finger gestures set camera zoom and preview scale and save them; a
 * tap switches to auto focus; the shutter saves a stamped JPEG only with media permission. Native
 * graphics mode lets preview frames and saved photos be drawn and read back as real pixels.
 */
package app.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Instrumentation;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.share.ShareEvent;

import com.normerex.gpscamerastamp.PrepareActivity;
import com.normerex.gpscamerastamp.R;
import com.normerex.gpscamerastamp.TestApp;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The camera screen, reached from the start, with one back camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraScreenTest {
    /**
     * Clearing first means each test starts with exactly one back camera at id 0 and fresh default
     * parameters.
     */
    @Before
    public void backCamera() {
        // ShadowCamera keeps these in statics that outlive a test.
        ShadowCamera.clearCameraInfo();
        ((Map) ReflectionHelpers.getStaticField(ShadowCamera.class, "cameraParameters")).clear();
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    /**
     * Removes the camera again so that later test classes do not inherit it.
     */
    @After
    public void noCamera() {
        ShadowCamera.clearCameraInfo();
    }

    /** A red 640x480 NV21 frame (ShadowCamera's preview size): Y 82, V 240, U 90. */
    static final byte[] RED = new byte[640 * 480 * 3 / 2];
    static {
        // The first 640*480 bytes are the luma plane. The rest is the half-resolution chroma plane
        // of 640*480/2 bytes, stored as V,U pairs, so i steps by two.
        Arrays.fill(RED, 0, 640 * 480, (byte) 82);
        for (int i = 640 * 480; i < RED.length; i += 2) {
            RED[i] = (byte) 240;
            RED[i + 1] = (byte) 90;
        }
    }

    static void touch(View view, int action, float x, float y) {
        // Sends one single-pointer event straight to the view, with down time and event time both
        // 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void drag(View roller, float dx) {
        // Each drag is a fresh down at x 100 and then one move by dx, with no up, so the roller
        // sees a single displacement of dx.
        touch(roller, MotionEvent.ACTION_DOWN, 100, 10);
        touch(roller, MotionEvent.ACTION_MOVE, 100 + dx, 10);
    }

    /** A two-finger move with the fingers distance px apart. */
    static void fingers(View view, float distance) {
        // Pointer ids 0 and 1. The first finger stays at the origin and the second sits distance
        // px along x, so the span between them equals distance.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[1].id = 1;
        at[1].x = distance;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void previewFollowsResumeAndPauseAndShowsFrames() {
        // start(true) is the ads-removed start, which opens the camera screen without the first
        // page.
        PrepareActivity a = TestApp.start(true);
        CameraPreviewFragment f = TestApp.toCamera(a);
        Camera camera = f.cameraController.camera;
        assertNotNull(camera);
        View first = f.cameraPreview;
        assertSame(first, f.previewContainer.getChildAt(0));

        // After idling, the preview's centre pixel must be exactly red, so the NV21 frame must be
        // converted and drawn into the preview view.
        shadowOf(camera).invokePreviewCallback(RED);
        TestApp.idle();
        Bitmap shown = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        first.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // The pause and resume pair checks that resume opens a camera again and puts a new preview
        // view, not the old detached one, first in the container.
        new Instrumentation().callActivityOnPause(a);
        assertTrue(shadowOf(camera).isReleased());
        assertNull(f.cameraController.camera);
        assertNull(first.getParent());

        new Instrumentation().callActivityOnResume(a);
        assertNotNull(f.cameraController.camera);
        assertNotSame(first, f.cameraPreview);
        assertSame(f.cameraPreview, f.previewContainer.getChildAt(0));
    }

    @Test
    public void rollerZoomsCameraThenPreviewAndIsSaved() {
        // A saved zoom of 2 is read at start, so the first 50 px drag reaches 2.5, which is 0.01
        // of zoom per pixel.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("EkikDirectionCompassCamera", 0);
        prefs.edit().putFloat("currentZoom", 2f).commit();
        PrepareActivity a = TestApp.start(true);
        CameraPreviewFragment f = TestApp.toCamera(a);
        drag(f.rollerView, 50);
        assertEquals(2.5f, f.currentZoom, 1e-4);
        assertEquals("2.5X", f.zoomText.getText().toString());
        assertEquals(50f, f.rollerView.offset, 0);

        // Once the camera reports zoom support with ratios 1x, 2x and 4x and max index 2, zoom
        // goes to the camera. The part beyond 4x goes to the preview scale: zoom 5 gives 5 / 4 =
        // 1.25.
        Camera camera = f.cameraController.camera;
        Camera.Parameters params = camera.getParameters();
        params.set("zoom-supported", "true");
        params.set("zoom-ratios", "100,200,400");
        params.set("max-zoom", "2");
        camera.setParameters(params);
        drag(f.rollerView, 50);
        assertEquals(1, camera.getParameters().getZoom());
        assertEquals(1f, f.currentScale, 1e-4);
        drag(f.rollerView, 200);
        assertEquals(2, camera.getParameters().getZoom());
        assertEquals(1.25f, f.currentScale, 1e-4);

        // Huge drags clamp zoom to 1 and then 45. The two drags cancel out, so the roller offset
        // must return to its earlier value.
        float offset = f.rollerView.offset;
        drag(f.rollerView, -10000);
        assertEquals(1f, f.currentZoom, 0);
        drag(f.rollerView, 10000);
        assertEquals(45f, f.currentZoom, 0);
        assertEquals(offset, f.rollerView.offset, 0);

        // On pause both values are saved: zoom 45 and scale 45 / 4 = 11.25.
        new Instrumentation().callActivityOnPause(a);
        assertEquals(45f, prefs.getFloat("currentZoom", 0), 0);
        assertEquals(11.25f, prefs.getFloat("currentScale", 0), 1e-4);
    }

    @Test
    public void tapFocusesAndTwoFingersStepZoom() {
        // ShadowCamera keeps these parameters for the camera the app opens.
        Camera.Parameters params = Camera.open(0).getParameters();
        // These parameters are set before the app opens the camera, so the camera's first setup
        // already sees both focus modes and zoom support.
        shadowOf(params).setSupportedFocusModes("auto", "continuous-picture");
        params.set("zoom-supported", "true");
        params.set("max-zoom", "2");
        CameraPreviewFragment f = TestApp.toCamera(TestApp.start(true));
        Camera camera = f.cameraController.camera;
        assertEquals("continuous-picture", camera.getParameters().getFocusMode());

        // The finger moves 150 px on each axis between down and up, and this still counts as a tap
        // that focuses.
        touch(f.cameraPreview, MotionEvent.ACTION_DOWN, 300, 300);
        touch(f.cameraPreview, MotionEvent.ACTION_UP, 450, 150);
        assertEquals("auto", camera.getParameters().getFocusMode());
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());

        // One index step per move: the first span steps from 0 to 1 and a 3 px widening does not
        // step. 200 steps to 2, and 300 stays at max-zoom 2. Then 50 and 10 step down to 0, and 2
        // holds at the floor.
        int[] expected = {1, 1, 2, 2, 1, 0, 0};
        float[] distances = {100, 103, 200, 300, 50, 10, 2};
        for (int i = 0; i < distances.length; i++) {
            fingers(f.cameraPreview, distances[i]);
            assertEquals("at " + distances[i], expected[i], camera.getParameters().getZoom());
        }
    }

    @Test
    public void shutterSavesStampedPhotoOnlyWithMediaPermission() throws Exception {
        // Runs AsyncTask work inline, so the save finishes inside the callbacks the test drives.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PrepareActivity a = TestApp.start(true);
        CameraPreviewFragment f = TestApp.toCamera(a);
        Camera camera = f.cameraController.camera;
        // A red frame has to exist before the shutter, because the saved photo's centre is checked
        // for red.
        shadowOf(camera).invokePreviewCallback(RED);
        View shutter = f.rootView.findViewById(R.id.fragment_camera_preview_photo_button);

        // With media permission denied the shutter does nothing at all, not even an autofocus
        // request.
        shadowOf(a.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        shutter.performClick();
        assertFalse(shadowOf(camera).hasRequestedAutoFocus());

        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Location location = new Location("gps");
        location.setLatitude(48.8584);
        location.setLongitude(2.2945);
        // Setting lastLocation directly gives the stamp a fix without any provider, and the share
        // text then opens with the degrees-minutes-seconds label.
        f.lastLocation = location;
        shutter.performClick();
        // Completing the requested autofocus and then running one second of looper time lets the
        // capture, the save and the flash fade finish.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The photo is stored under Pictures, in a folder named by the media_stamp_type string.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                a.getString(R.string.media_stamp_type)).listFiles();
        assertTrue(saved.length == 1 && saved[0].getName().matches("\\d+\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(f.infoPanel.getWidth(), photo.getWidth());
        assertEquals(f.infoPanel.getHeight(), photo.getHeight());
        int centre = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        // JPEG compression shifts colours, so the centre only has to stay strongly red: red above
        // 200 and green below 60.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60);
        assertTrue(f.shareTextView.getText().toString().startsWith("Deg Min Secs"));

        assertEquals(1, a.bannerHelper.photoPaths.size());
        assertEquals(View.VISIBLE, f.thumbnailLayout.getVisibility());
        // The thumbnail is decoded on the image loader's own threads.
        assertTrue(TestApp.await(() -> f.galleryThumbnail.getDrawable() != null));
        // No write-only descriptor (the photo's output stream) stays open on the saved photo.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            if (fd.getCanonicalPath().equals(saved[0].getCanonicalPath())) {
                // The second line of fdinfo holds the open flags as octal digits. Low bits equal
                // to 1 mean write-only.
                String flags = Files.readAllLines(Paths.get("/proc/self/fdinfo", fd.getName())).get(1);
                assertNotEquals(1, Integer.parseInt(flags.replaceAll("\\D", ""), 8) & 3);
            }
        }
        assertEquals(0f, f.flashOverlay.getAlpha(), 0);
        // The scheduler's latest value must be the PHOTO_SAVED share event, which shows the save
        // was reported.
        assertEquals(ShareEvent.Type.PHOTO_SAVED, ((ShareEvent) a.getScheduler().getValue()).type);
    }
}
