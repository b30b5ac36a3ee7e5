package handlers;

import app.callback.LocationCallback;
import app.camera.CameraPreviewFragment;

/**
 * The camera fragment's location callback. The int is the call site's case number and selects
 * nothing here.
 */
public final class LocationHandler extends LocationCallback {
    public LocationHandler(CameraPreviewFragment fragment, int mode) {
        target = fragment;
    }
}
