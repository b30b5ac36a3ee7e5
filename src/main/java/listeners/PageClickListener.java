package listeners;

import android.view.View;

import com.normerex.gpscamerastamp.NVApplication;

import photoviewer.PhotoFragment;
import photoviewer.PhotoPagerAdapter;

/**
 * A tap on a viewer page hides the top and bottom bars when shown and shows them when hidden.
 */
public final class PageClickListener implements View.OnClickListener {

    public final PhotoPagerAdapter adapter;

    /** The int is the caller's code and selects nothing here. */
    public PageClickListener(PhotoPagerAdapter adapter, int code) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            PhotoFragment fragment = adapter.activity.photoViewFragment;
            if (fragment.topBar.getVisibility() == View.VISIBLE) {
                fragment.hideControls();
            } else {
                fragment.showControls();
            }
        } catch (Exception e) {
            NVApplication.errorReporter.report(e);
        }
    }
}
