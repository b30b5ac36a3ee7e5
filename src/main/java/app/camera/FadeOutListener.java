/*
 * Animator listener that resets the camera fragment's flash overlay to fully transparent when the
 * animation ends. The cancel, repeat and start callbacks do nothing.
 */
package app.camera;

import android.animation.Animator;

public final class FadeOutListener implements Animator.AnimatorListener {
    public final CameraPreviewFragment activity;

    public FadeOutListener(CameraPreviewFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Alpha 0 hides the overlay but leaves the view in place, so a later flash only needs to
        // raise the alpha again.
        this.activity.flashOverlay.setAlpha(0);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
