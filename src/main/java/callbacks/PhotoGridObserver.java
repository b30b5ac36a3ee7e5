package callbacks;

import androidx.lifecycle.Observer;

import app.share.ShareEvent;

import com.normerex.gpscamerastamp.NVApplication;

import photopick.PhotoGridFragment;

/**
 * Reloads the photo grid when a photo has been saved.
 */
public final class PhotoGridObserver implements Observer {

    public final PhotoGridFragment fragment;

    /** The int is the caller's code and selects nothing here. */
    public PhotoGridObserver(PhotoGridFragment fragment, int code) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        try {
            if (((ShareEvent) value).type == ShareEvent.Type.PHOTO_SAVED) {
                fragment.adapter.observable.notifyChanged();
            }
        } catch (Exception e) {
            NVApplication.logger.logException(e);
        }
    }
}
