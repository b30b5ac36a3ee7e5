/*
 * Saves a photo by drawing the fragment's info panel into an ARGB_8888 bitmap and writing it as a
 * JPEG at quality 100 to Pictures/folderName/fileName on shared storage. The snapshot passed in is
 * only shown on the share button. The rendered panel goes into slot 0 of the caller's bitmaps
 * array, and a successful write adds the file path to photoPaths. The gallery thumbnail refresh
 * and task 4 on the host activity then run whether or not the file was written.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import app.stamp.StampApplication;

import com.normerex.gpscamerastamp.NVApplication;

import java.io.File;
import java.io.FileOutputStream;

public final class PhotoSaver {
    public final CameraPreviewFragment activity;
    /**
     * Slot 0 is overwritten on each save, so the caller sees the latest panel bitmap or null.
     */
    public final Bitmap[] bitmaps;
    public final String folderName;
    public final String fileName;

    public PhotoSaver(CameraPreviewFragment activity, Bitmap[] bitmaps, String folderName, String fileName) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.folderName = folderName;
        this.fileName = fileName;
    }

    public final void saveSnapshot(Bitmap snapshot) {
        CameraPreviewFragment activity = this.activity;
        activity.shareButton.setImageBitmap(snapshot);
        View view = activity.infoPanel;
        Bitmap panelBitmap = null;
        try {
            // A panel with zero width or height makes createBitmap throw. The slot is then set to
            // null, and the write below reports its own exception and records no path.
            panelBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(panelBitmap));
        } catch (Exception ex) {
            NVApplication.errorReporter.report(ex);
        }
        bitmaps[0] = panelBitmap;
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File f = new File(file, folderName + "/" + fileName);
        boolean written = false;
        try {
            // This creates the folderName directory, and any missing parents, inside Pictures.
            f.getParentFile().mkdirs();
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream out = new FileOutputStream(f)) {
                written = bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception ex) {
            NVApplication.errorReporter.report(ex);
        }

        StampApplication app = activity.hostActivity.bannerHelper;
        app.getClass();
        try {
            // The path is recorded only when the write above succeeded.
            if (written) app.photoPaths.add(f.toString());
        } catch (Exception ex) {
            NVApplication.errorReporter.report(ex);
        }
        // The steps from here on run whether or not the file was written.
        activity.updateGalleryThumbnail(true);
        activity.hostActivity.enqueueTask(4, null);
    }
}
