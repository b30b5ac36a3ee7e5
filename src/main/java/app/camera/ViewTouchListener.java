/*
 * Touch listener with two uses, chosen by mode. With mode 0 the target is the camera fragment. A
 * horizontal drag then changes currentZoom by one hundredth of each pixel moved, kept within 1 to
 * 45, and the fragment's scale, zoom level and roller view follow. With any other mode the target
 * is a TapTracker. Each ACTION_UP calls onTap, and the tracker's doubleTap flag shows whether that
 * tap came within 300 ms of the previous one.
 */
package app.camera;

import android.view.MotionEvent;
import android.view.View;

import com.normerex.gpscamerastamp.NVApplication;

import gesture.TapTracker;

public final class ViewTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int mode;

    public ViewTouchListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                CameraPreviewFragment cameraFragment = (CameraPreviewFragment) this.target;
                cameraFragment.getClass();
                try {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // Despite its name, previousScale holds the last x coordinate of the drag
                        // in pixels.
                        cameraFragment.previousScale = motionEvent.getX();
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        float move = motionEvent.getX() - cameraFragment.previousScale;
                        cameraFragment.previousScale = motionEvent.getX();
                        // A move under 1 px is ignored and the event is not consumed.
                        // previousScale has already moved, so small steps do not add up.
                        if (!(Math.abs(move) < 1f)) {
                            try {
                                // For example, a 50 px drag to the right adds 0.5. From 44.8 that
                                // gives 45.3, which is clamped to 45.
                                cameraFragment.currentZoom += (move / 100);
                                if (cameraFragment.currentZoom > 45f) {
                                    cameraFragment.currentZoom = 45f;
                                } else if (cameraFragment.currentZoom < 1f) {
                                    cameraFragment.currentZoom = 1f;
                                }
                                cameraFragment.currentScale = cameraFragment.currentZoom;
                                cameraFragment.updateZoomLevel();
                            } catch (Exception ex) {
                                NVApplication.errorReporter.report(ex);
                            }
                            // The roller only scrolls while zoom lies strictly between the limits,
                            // so it stops once a limit is reached.
                            if (cameraFragment.currentZoom > 1f && cameraFragment.currentZoom < 45f) {
                                cameraFragment.rollerView.setStep(move);
                                cameraFragment.rollerView.invalidate();
                            }
                        } else {
                            return false;
                        }
                    }
                } catch (Exception ex) {
                    NVApplication.errorReporter.report(ex);
                }
                return true;
            default:
                break;
        }
        TapTracker intervalRunnable = (TapTracker) this.target;
        intervalRunnable.getClass();
        // Only ACTION_UP counts as a tap.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) return false;
        // Milliseconds since the previous tap. A negative value, which means the clock went back,
        // is treated as not a double tap.
        long now = System.currentTimeMillis() - intervalRunnable.lastTapTime;
        // a tap more than 300 ms after the previous one is not part of a double tap
        if (!(now >= 0 && now <= 300)) {
            intervalRunnable.doubleTap = false;
        }
        // doubleTap is already set when onTap runs. It is true only if the previous tap came
        // within 300 ms, and it is set to true only after onTap returns, so the first tap ever is
        // never a double tap.
        intervalRunnable.onTap();
        intervalRunnable.doubleTap = true;
        intervalRunnable.lastTapTime = System.currentTimeMillis();
        // Returning false lets the view's own touch and click handling still process the release.
        return false;
    }
}
