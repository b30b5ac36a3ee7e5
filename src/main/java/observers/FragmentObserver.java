/*
 * On a PHOTO_SAVED event from the task live data, makes the photo viewer's pager and its adapter
 * observers reload, then redraws the page counter for the current page. Any other event type
 * returns at once.
 */
package observers;

import android.database.DataSetObserver;

import androidx.lifecycle.Observer;

import app.share.ShareEvent;

import com.normerex.gpscamerastamp.NVApplication;

import photoviewer.PhotoFragment;
import photoviewer.PhotoPagerAdapter;

/**
 * Refreshes the photo viewer's pages and counter when a photo has been saved.
 */
public final class FragmentObserver implements Observer {

    public final PhotoFragment fragment;

    public FragmentObserver(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        try {
            if (((ShareEvent) value).type != ShareEvent.Type.PHOTO_SAVED) return;
            // Notified as PageChangeListener does after a deletion.
            PhotoPagerAdapter adapter = fragment.adapter;
            // The pager's observer is read and called while holding the adapter's monitor, and is
            // skipped when null.
            synchronized (adapter) {
                DataSetObserver observer = adapter.viewPagerObserver;
                if (observer != null) {
                    observer.onChanged();
                }
            }
            adapter.dataSetObservable.notifyChanged();
            // The counter is redrawn last, after the pager has taken in the new data.
            fragment.updateCounter(fragment.pager.getCurrentItem());
        } catch (Exception e) {
            NVApplication.errorReporter.report(e);
        }
    }
}
