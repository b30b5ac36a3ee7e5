/*
 * Pager listener shared by two screens and chosen by mode. With mode 0 it drives the camera
 * fragment: each page selection resets seven buttons to the normal image and highlights the button
 * matching the new page. With any other mode it drives a photo viewer. When page scrolling returns
 * to idle and a delete is pending, it deletes that photo, notifies the adapter's observers, moves
 * the pager to the pending position and refreshes the counter. A page selection there only
 * refreshes the counter.
 */
package app.camera;

import androidx.fragment.app.Fragment;
import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import image.loader.ImageLoader;

import com.normerex.gpscamerastamp.NVApplication;
import com.normerex.gpscamerastamp.R;

import pager.BasePagerAdapter;
import pager.PageListener;
import photoviewer.PhotoFragment;

public final class PageChangeListener implements PageListener {

    public final Fragment fragment;
    /**
     * With mode 0, fragment must be a CameraPreviewFragment. With any other value it must be a
     * PhotoFragment, otherwise the casts below throw ClassCastException.
     */
    public final int mode;

    public PageChangeListener(int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    private final void onPageScrolled(int position) {}

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (mode) {
            case 0:
                break;
            default:

                // State 0 is the idle scroll state. The delete waits until the pager has stopped,
                // so pages are not removed in the middle of a swipe.
                if (state != 0) return;
                PhotoFragment frag = (PhotoFragment) fragment;
                if (frag.pendingDelete) {
                    // The flag is cleared before deleting so that a later idle callback cannot
                    // delete a second photo.
                    frag.pendingDelete = false;
                    frag.deletePhoto(frag.pendingPosition);
                    // notify the pager and the registered observers that the data changed
                    BasePagerAdapter adapter = frag.adapter;
                    // The pager's own observer is read and called while holding the adapter's
                    // lock.
                    synchronized (adapter) {
                        DataSetObserver observer = adapter.viewPagerObserver;
                        if (observer != null) {
                            observer.onChanged();
                        }
                    }
                    // After the pager, every other observer registered on the adapter is told that
                    // the data changed.
                    adapter.dataSetObservable.notifyChanged();
                    ViewPager pager = frag.pager;
                    int position = frag.pendingPosition;
                    // The pending-populate flag is cleared before the pager is moved to
                    // pendingPosition.
                    pager.mPopulatePending = false;
                    pager.setCurrentItemInternal(position, 0, false, false);
                    // The counter reads the item the pager now shows rather than reusing
                    // pendingPosition.
                    frag.updateCounter(frag.pager.getCurrentItem());
                }
                break;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (mode) {
            case 0:
                CameraPreviewFragment activity = (CameraPreviewFragment) fragment;
                ImageLoader loader = activity.imageLoader;
                try {
                    // All seven buttons are reset first, so only one of them can show the selected
                    // image afterwards.
                    loader.load(R.drawable.auto_normal).into(activity.mapTypeButton);
                    loader.load(R.drawable.auto_normal).into(activity.flipButton);
                    loader.load(R.drawable.auto_normal).into(activity.zoomInButton);
                    loader.load(R.drawable.auto_normal).into(activity.zoomOutButton);
                    loader.load(R.drawable.auto_normal).into(activity.captureButton);
                    loader.load(R.drawable.auto_normal).into(activity.settingsButton);
                    loader.load(R.drawable.auto_normal).into(activity.focusButton);
                    // Positions 0 to 6 map to the seven buttons in the same order as the reset
                    // above. Any other position leaves all of them normal.
                    switch(position){
                        case 0:
                            loader.load(R.drawable.auto_selected).into(activity.mapTypeButton);
                            break;
                        case 1:
                            loader.load(R.drawable.auto_selected).into(activity.flipButton);
                            break;
                        case 2:
                            loader.load(R.drawable.auto_selected).into(activity.zoomInButton);
                            break;
                        case 3:
                            loader.load(R.drawable.auto_selected).into(activity.zoomOutButton);
                            break;
                        case 4:
                            loader.load(R.drawable.auto_selected).into(activity.captureButton);
                            break;
                        case 5:
                            loader.load(R.drawable.auto_selected).into(activity.settingsButton);
                            break;
                        case 6:
                            loader.load(R.drawable.auto_selected).into(activity.focusButton);
                            break;
                    }

                } catch (Exception ex) {
                    NVApplication.errorReporter.report(ex);
                }
                break;
            default:
                PhotoFragment frag = (PhotoFragment) fragment;
                frag.updateCounter(position);
                break;
        }
    }
}
