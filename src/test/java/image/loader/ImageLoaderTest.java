/*
 * Robolectric tests of how the image loader delivers bitmaps to ImageViews. A photo taken on the
 * camera screen must reach the gallery thumbnail, then the grid and viewer through cache hits
 * alone. The camera screen's indicator images must mark the current page. A view must keep only
 * its latest request, while a cancelled view gets nothing. Background work is waited for with
 * TestApp.await, which polls while idling the main looper, and bitmaps are compared pixel for
 * pixel with sameAs.
 */
package image.loader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.camera.CameraPreviewFragment;

import com.normerex.gpscamerastamp.PrepareActivity;
import com.normerex.gpscamerastamp.R;
import com.normerex.gpscamerastamp.TestApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Photos and indicators reach their views through the loader's pool and cache. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    /**
     * Before each test, registers a single camera with a default CameraInfo, whose facing is back.
     */
    @Before
    public void backCamera() {
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    /**
     * Fails the test when the condition still does not hold after TestApp.await's 250 rounds of 20
     * ms.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue(TestApp.await(done));
    }

    /**
     * Assumes the view shows a BitmapDrawable; any other drawable makes the cast fail.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void takenPhotoShowsInGalleryBoxThenGridAndViewerFromCache() throws Exception {
        // AsyncTask work then runs inline on the thread that submits it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PrepareActivity a = TestApp.start(true);
        CameraPreviewFragment f = TestApp.toCamera(a);
        Camera camera = f.cameraController.camera;
        // A blank frame of 640 × 480 × 3 / 2 = 460800 bytes, the size of one 640 × 480 YUV 4:2:0
        // preview frame.
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        f.rootView.findViewById(R.id.fragment_camera_preview_photo_button).performClick();
        // Reports autofocus as successful; the test then waits for the thumbnail to receive a
        // drawable.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        await(() -> f.galleryThumbnail.getDrawable() != null);
        // The first saved path, decoded straight from disk, is the reference every shown bitmap is
        // compared with.
        Bitmap photo = BitmapFactory.decodeFile((String) a.bannerHelper.photoPaths.get(0));
        assertTrue(shown(f.galleryThumbnail).sameAs(photo));

        ImageLoader loader = ImageLoader.get();
        // The counters are read now so the checks below count only the grid and viewer loads.
        int hits = loader.stats.hitCount, misses = loader.stats.missCount;
        a.showFragmentByTag("gallery_frg");
        TestApp.idle();
        ImageView cell = (ImageView) ((ViewGroup) a.galleryFragment.rootView.findViewById(R.id.photoGridRecyclerView)).getChildAt(0);
        assertTrue(shown(cell).sameAs(photo));
        cell.performClick();
        TestApp.idle();
        assertTrue(shown((ImageView) a.photoViewFragment.pager.getChildAt(0)).sameAs(photo));
        // The grid cell and viewer page add exactly two cache hits and no misses, so neither
        // decodes the file again.
        assertEquals(hits + 2, loader.stats.hitCount);
        assertEquals(misses, loader.stats.missCount);
    }

    @Test
    public void pagerIndicatorsMarkCurrentPage() throws Exception {
        CameraPreviewFragment f = TestApp.toCamera(TestApp.start(true));
        f.photoPager.setCurrentItem(2);
        // Waits until the loader has no view left with a pending request.
        await(ImageLoader.get().targetToAction::isEmpty);
        Resources res = f.rootView.getResources();
        Bitmap normal = BitmapFactory.decodeResource(res, R.drawable.auto_normal);
        Bitmap selected = BitmapFactory.decodeResource(res, R.drawable.auto_selected);
        ImageView[] buttons = {f.mapTypeButton, f.flipButton, f.zoomInButton, f.zoomOutButton,
                f.captureButton, f.settingsButton, f.focusButton};
        for (int i = 0; i < buttons.length; i++) {
            // Only index 2 may match the selected image; the message names the failing index.
            assertTrue("page " + i, shown(buttons[i]).sameAs(i == 2 ? selected : normal));
        }
    }

    /**
     * Writes an 8 × 8 PNG filled with one colour and returns a file URI string for it.
     */
    static String png(int color, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file:///" + file.getAbsolutePath();
    }

    @Test
    public void viewEndsWithItsLatestRequestAndCancelledOneStaysEmpty() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        ImageLoader loader = ImageLoader.get();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageView cancelled = new ImageView(RuntimeEnvironment.getApplication());
        loader.load(png(Color.RED, new File(dir, "red.png"))).into(view);
        // Red then blue go into the same view, so blue is the latest request and must be what the
        // view ends with, whatever order the decodes finish in.
        loader.load(png(Color.BLUE, new File(dir, "blue.png"))).into(view);
        loader.load(png(Color.GREEN, new File(dir, "green.png"))).into(cancelled);
        // Cancelled right after being queued, so this view must stay without a drawable.
        loader.cancelRequest(cancelled);
        // All three conditions are needed: no pending targets, no running task and no queued task,
        // so no late decode can land after the check.
        await(() -> loader.targetToAction.isEmpty() && loader.executor.getActiveCount() == 0 && loader.executor.getQueue().isEmpty());
        // Delivers any results posted back to the main thread.
        TestApp.idle();
        // Reads the centre pixel of the 8 × 8 image.
        assertEquals(Color.BLUE, shown(view).getPixel(4, 4));
        assertNull(cancelled.getDrawable());
    }
}
