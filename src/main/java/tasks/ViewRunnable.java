package tasks;

import android.view.View;

/**
 * Re-enables a view that a click handler disabled, posted 200 ms after the click.
 */
public final class ViewRunnable implements Runnable {
    public final View view;

    public ViewRunnable(View view, int mode) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setEnabled(true);
    }
}
