/*
 * Autofocus callback that makes the owning camera fragment save the photo once focusing finishes,
 * whether or not focus succeeded.
 */
package app.camera;

import android.hardware.Camera;

public final class RefocusCallback implements Camera.AutoFocusCallback {
    public final CameraPreviewFragment owner;

    public RefocusCallback(CameraPreviewFragment cameraFragment) {
        this.owner = cameraFragment;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        owner.savePhoto();
    }
}
