package listeners;

import jp.co.cyberagent.android.gpuimage.PictureSaveTask;
import android.graphics.Bitmap;

import app.camera.CameraPreviewFragment;
import app.camera.PhotoSaver;
import app.stamp.StampHelper;

import com.normerex.gpscamerastamp.NVApplication;

/**
 * Receives the captured preview frame, writes the stamp text in the format of the pager's current
 * page, and saves the info panel as the photo.
 */
public final class PhotoSavedListener implements PictureSaveTask.Listener {
    public final CameraPreviewFragment fragment;
    public final String album;
    public final String fileName;

    public PhotoSavedListener(CameraPreviewFragment fragment, String album, String fileName, int mode) {
        this.fragment = fragment;
        this.album = album;
        this.fileName = fileName;
    }

    @Override
    public final void onPictureTaken(Bitmap bitmap) {
        try {
            fragment.shareTextView.setText(StampHelper.formatLocation(fragment.photoPager.getCurrentItem(), fragment.lastLocation));
            new PhotoSaver(fragment, new Bitmap[1], album, fileName).saveSnapshot(bitmap);
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }
}
