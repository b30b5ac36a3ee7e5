/*
 * Autofocus callback that ignores the focus result and does nothing.
 */
package app.camera;

import android.hardware.Camera;

public final class NoopFocusCallback implements Camera.AutoFocusCallback {

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {

    }
}
