/*
 * Touch handler on the camera preview that turns a short one-finger tap into an autofocus run and
 * a two-finger pinch into zoom steps. With one pointer and a visible preview, ACTION_DOWN stores
 * the start point. ACTION_UP then starts autofocus only if the finger moved no more than 200 px on
 * each axis. With more than one pointer, each ACTION_MOVE compares the current finger spread with
 * the fragment's minZoom field, which holds the previous spread, and moves the camera zoom by one
 * step. It returns false only when there is no controller or camera, and consumes every other
 * event.
 */
package app.camera;

import controller.CameraController;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import com.normerex.gpscamerastamp.NVApplication;

public final class FocusZoomTouchListener implements View.OnTouchListener {
    public final CameraPreviewFragment activity;
    /**
     * Start point of the current one-finger gesture, written on ACTION_DOWN and read on the
     * matching ACTION_UP.
     */
    public float downX;
    public float downY;

    public FocusZoomTouchListener(CameraPreviewFragment activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CameraPreviewFragment activity = this.activity;
        CameraController controller = activity.cameraController;
        // Without a camera there is nothing to focus or zoom, so the event is left for other
        // handlers.
        if (controller == null || ((Camera) controller.camera) == null) return false;
        if (motionEvent.getPointerCount() == 1 && activity.previewVisible) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    float x1 = downX;
                    float y1 = downY;
                    // Despite the names, these are the total movement along each axis. For
                    // example, a press at (100, 100) released at (150, 320) moves 50 and 220, so
                    // the second check fails and no focus runs.
                    float halfWidth = Math.abs(x1 - x);
                    float halfHeight = Math.abs(y1 - y);
                    float maxHalfExtent = 200;

                    if (!(halfWidth > maxHalfExtent) && !(halfHeight > maxHalfExtent)) {
                        try {
                            // The controller and camera are read again and null-checked here
                            // because this block runs inside its own try.
                            controller = activity.cameraController;
                            if (controller != null) {
                                Camera camera = ((Camera) controller.camera);
                                if (camera != null) {
                                    camera.cancelAutoFocus();
                                    Camera.Parameters params = camera.getParameters();
                                    // Only auto mode is forced. A camera already in auto mode
                                    // keeps its parameters unchanged.
                                    if (!params.getFocusMode().contentEquals(Camera.Parameters.FOCUS_MODE_AUTO)) {
                                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                                    }
                                    camera.cancelAutoFocus();
                                    camera.setParameters(params);
                                    camera.startPreview();
                                    // The preview is restarted before autofocus is requested, and
                                    // the focus result is ignored.
                                    camera.autoFocus(new NoopFocusCallback());
                                }
                            }
                        } catch (Exception ex) {
                            NVApplication.errorReporter.report(ex);
                        }
                    }
                    break;
            }
        }

        // This runs for every ACTION_UP, whatever the pointer count, so the single-finger branch
        // is enabled again after any gesture ends.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.previewVisible = true;
        }

        // These parameters are read for every event. They are only used by the pinch branch below.
        Camera.Parameters params = ((Camera) activity.cameraController.camera).getParameters();
        int action = motionEvent.getAction();

        if (motionEvent.getPointerCount() > 1) {
            if (action == MotionEvent.ACTION_MOVE && params.isZoomSupported()) {
                try {
                    int maxZoom = params.getMaxZoom();
                    int currentZoom = params.getZoom();
                    // This is the Euclidean distance in pixels between the first two pointers.
                    float fingerDistance = (float) Math.sqrt((motionEvent.getX(0) - motionEvent.getX(1)) * (motionEvent.getX(0) - motionEvent.getX(1)) + (motionEvent.getY(0) - motionEvent.getY(1)) * (motionEvent.getY(0) - motionEvent.getY(1)));
                    float minZoom = activity.minZoom;
                    // The 5 px dead band keeps small jitter from zooming. For example, with
                    // minZoom at 300, a spread of 306 raises zoom by one and stores 306, while a
                    // spread of 297 changes nothing.
                    if (fingerDistance > minZoom + 5) {
                        // The zoom index is kept within 0 to getMaxZoom() by stepping only while
                        // inside that range.
                        if (currentZoom < maxZoom) currentZoom += 1;
                        activity.minZoom = fingerDistance;
                        params.setZoom(currentZoom);
                        ((Camera) activity.cameraController.camera).setParameters(params);
                    } else if (fingerDistance < minZoom - 5) {
                        if (currentZoom > 0) currentZoom -= 1;
                        activity.minZoom = fingerDistance;
                        params.setZoom(currentZoom);
                        ((Camera) activity.cameraController.camera).setParameters(params);
                    }
                } catch (Exception ex) {
                    NVApplication.errorReporter.report(ex);
                }
            }
        }
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }
}
