package listeners;

import android.graphics.Bitmap;

import app.camera.CameraPreviewFragment;
import app.camera.PhotoSaver;
import app.stamp.StampHelper;

import com.normerex.gpscamerastamp.NVApplication;

import e4.x_2;

/**
 * Receives the captured preview frame, writes the stamp text in the format of the pager's current
 * page, and saves the info panel as the photo.
 */
public final class PhotoSavedListener implements x_2.Listener {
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
            NVApplication.errorLogger.a(e);
        }
    }
}
