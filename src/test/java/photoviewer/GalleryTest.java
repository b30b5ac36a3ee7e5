/*
 * Robolectric tests of the gallery. Each test writes n small JPEGs into a folder under the public
 * Pictures directory, registers an empty media provider under the MediaStore authority, and starts
 * the app on the camera screen. The gallery box opens the viewer, and back goes from viewer to
 * grid to camera. The tests check that the box is hidden with no photos and that grid cells are
 * squares a third of the screen wide. In the viewer they cover swiping, tapping to toggle the
 * bars, sharing through a chooser, deleting through a confirmation dialog until no photo is left,
 * and an info dialog on long click.
 */
package photoviewer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.normerex.gpscamerastamp.PrepareActivity;
import com.normerex.gpscamerastamp.R;
import com.normerex.gpscamerastamp.TestApp;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Gallery box, grid and viewer, from the camera screen with three photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /** The device's media store; it holds no rows here, so a delete matches none. */
    public static final class MediaProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Every query returns a null cursor, just as every insert returns a null URI.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Writes n photos into Pictures/<media_stamp_type> and starts the app on the camera screen. */
    private static PrepareActivity camera(int n) throws Exception {
        // The folder is named by a string resource; mkdirs does nothing if it already exists.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.media_stamp_type));
        dir.mkdirs();
        // Media-store calls from the app resolve to the provider above.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // One 40 × 30 bitmap is saved as photo1.jpg to photoN.jpg at JPEG quality 90; n = 0 writes
        // none.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int i = 1; i <= n; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "photo" + i + ".jpg"))) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Ads are marked removed before the activity is built.
        return TestApp.start(true);
    }

    private static PhotoFragment openViewer(PrepareActivity a) {
        // Tapping the gallery box goes straight to the viewer; the grid is reached by pressing
        // back from there.
        a.mainFragment.rootView.findViewById(R.id.fragment_camera_preview_gallery_box).performClick();
        TestApp.idle();
        return a.photoViewFragment;
    }

    /**
     * Sends a tap when fromX equals toX (down then up), otherwise a drag with one move 50 ms in. Y
     * stays at 100, and the up comes at 100 ms.
     */
    private static void touch(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        if (fromX != toX) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
        TestApp.idle();
    }

    @Test
    public void galleryBoxOpensGridAndViewerOnNewestAndIsHiddenWithoutPhotos() throws Exception {
        // With no photos the box is hidden.
        assertEquals(View.GONE, camera(0).mainFragment.thumbnailLayout.getVisibility());

        PrepareActivity a = camera(3);
        assertEquals(View.VISIBLE, a.mainFragment.thumbnailLayout.getVisibility());
        PhotoFragment v = openViewer(a);
        assertTrue(v.mView.isAttachedToWindow());
        // With three photos the viewer opens on the third of three.
        assertEquals("3/3", v.counterView.getText().toString());
        // Back pops the viewer to the grid, then the grid to the camera screen.
        a.onBackPressed();
        TestApp.idle();
        assertTrue(a.galleryFragment.mView.isAttachedToWindow());
        a.onBackPressed();
        TestApp.idle();
        assertTrue(a.mainFragment.mView.isAttachedToWindow());
    }

    @Test
    public void gridShowsSquareThirdWidthCellsAndOpensTappedPhoto() throws Exception {
        PrepareActivity a = camera(3);
        openViewer(a);
        a.onBackPressed();
        TestApp.idle();
        ViewGroup grid = a.galleryFragment.rootView.findViewById(R.id.photoGridRecyclerView);
        assertEquals(3, grid.getChildCount());
        // Integer division, so a 1000-pixel-wide display gives cells of 333 pixels.
        int third = a.getResources().getDisplayMetrics().widthPixels / 3;
        // The third cell is checked for both width and height, so cells must be square.
        assertEquals(third, grid.getChildAt(2).getWidth());
        assertEquals(third, grid.getChildAt(2).getHeight());
        // Tapping the middle cell opens the viewer on photo 2 of 3.
        grid.getChildAt(1).performClick();
        TestApp.idle();
        assertEquals("2/3", a.photoViewFragment.counterView.getText().toString());
    }

    @Test
    public void viewerSwipesTogglesBarsSharesDeletesAndShowsInfo() throws Exception {
        PrepareActivity a = camera(3);
        PhotoFragment v = openViewer(a);
        int width = v.pager.getWidth();
        // Dragging right from 20% to 80% of the pager's width moves back one page, from 3/3 to
        // 2/3.
        touch(v.pager, width * 0.2f, width * 0.8f);
        assertEquals("2/3", v.counterView.getText().toString());

        // A tap with no move hides both bars, and a second tap shows the top bar again.
        touch(v.pager, width / 2f, width / 2f);
        assertEquals(View.GONE, v.topBar.getVisibility());
        assertEquals(View.GONE, v.bottomBar.getVisibility());
        touch(v.pager, width / 2f, width / 2f);
        assertEquals(View.VISIBLE, v.topBar.getVisibility());

        // Index 1 in the path list is the photo shown as 2/3.
        String second = (String) a.bannerHelper.photoPaths.get(1);
        v.rootView.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser whose wrapped intent carries the photo as a content URI whose
        // path is the file path.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals("Share Image", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Uri uri = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", uri.getScheme());
        assertEquals(second, uri.getPath());
        // After sharing, the top bar is hidden.
        assertEquals(View.GONE, v.topBar.getVisibility());

        v.rootView.findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete photo", shadowOf(dialog).getTitle().toString());
        // Confirming deletes the file and its entry in the path list, and the counter drops to
        // 2/2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertFalse(new File(second).exists());
        assertFalse(a.bannerHelper.photoPaths.contains(second));
        assertEquals("2/2", v.counterView.getText().toString());

        // A long click on the counter opens a new dialog, distinct from the delete one, that is
        // showing.
        v.counterView.performLongClick();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(info != dialog && info.isShowing());
        info.dismiss();

        // Two more confirmed deletes empty the list; the viewer then leaves the window and the
        // grid is shown.
        for (int left = 2; left > 0; left--) {
            v.rootView.findViewById(R.id.btn_delete).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestApp.idle();
        }
        assertTrue(a.bannerHelper.photoPaths.isEmpty());
        assertFalse(v.mView.isAttachedToWindow());
        assertTrue(a.galleryFragment.mView.isAttachedToWindow());
    }
}
