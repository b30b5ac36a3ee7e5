/*
 * Fragment that shows the host PrepareActivity's photos in a grid. onAttach keeps the activity,
 * onCreateView builds the layout once and connects a PhotoAdapter, and onResume subscribes the
 * observer and sizes cells to a third of the screen width. Clicks send a showAd local broadcast
 * and disable the view for 200 ms. Each callback logs its exceptions rather than throwing them.
 */
package photopick;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import callbacks.PhotoGridObserver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import broadcast.LocalBroadcaster;

import image.loader.ImageLoader;

import com.normerex.gpscamerastamp.NVApplication;
import com.normerex.gpscamerastamp.PrepareActivity;
import com.normerex.gpscamerastamp.R;

import app.stamp.StampHelper;

public class PhotoGridFragment extends Fragment implements View.OnClickListener {

    public PrepareActivity activity;
    public View rootView;

    public PhotoAdapter adapter;

    public MutableLiveData taskLiveData;

    /**
     * It is created once per fragment and handed to the scheduler LiveData in onResume.
     */
    public final PhotoGridObserver observer = new PhotoGridObserver(this, 27);

    @Override
    public final void onAttach(Context context) {
        try {
            super.onAttach(context);
            // A host that is not a PrepareActivity fails the cast, and the exception is logged
            // with activity left null.
            activity = (PrepareActivity) context;
        } catch (Exception e) {
            NVApplication.logger.logException(e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            // rootView is kept when the view is recreated, so inflation and adapter setup happen
            // only the first time.
            if (rootView == null) {
                rootView = layoutInflater.inflate(R.layout.fragment_photo_grid, viewGroup, false);

                ImageView backButtonImageView = rootView.findViewById(R.id.backButtonImageView);
                backButtonImageView.setOnClickListener(this);

                PhotoAdapter photoAdapter = new PhotoAdapter();
                photoAdapter.imageLoader = ImageLoader.get();
                photoAdapter.activity = activity;
                adapter = photoAdapter;
                RecyclerView photoGridRecyclerView = rootView.findViewById(R.id.photoGridRecyclerView);
                photoGridRecyclerView.setLayoutManager(new GridLayoutManager());
                photoGridRecyclerView.setAdapter(adapter);
                // Tells the grid that the data changed, so it reads the item count again.
                adapter.observable.notifyChanged();
            }
        } catch (Exception e) {
            NVApplication.logger.logException(e);
        }
        return rootView;
    }

    @Override
    public final void onResume() {
        try {
            // mCalled is set directly instead of calling super.onResume, which the Fragment checks
            // after this method returns.
            mCalled = true;
            // Subscribing only while taskLiveData is null keeps the observer from being added
            // again on later resumes.
            if (taskLiveData == null) {
                taskLiveData = activity.getScheduler();
                taskLiveData.observe(activity, observer);

                try {
                    StampHelper displayHelper = activity.dialogHelper;
                    int[] screenSize = new int[2];
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    displayHelper.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    screenSize[0] = displayMetrics.widthPixels;
                    screenSize[1] = displayMetrics.heightPixels;

                    int photoGridColumns = 3;
                    // For example, a screen 1080 pixels wide gives 1080 / 3 = 360 pixel cells, and
                    // integer division drops any remainder.
                    adapter.itemSize = screenSize[0] / photoGridColumns;
                } catch (Exception e) {
                    NVApplication.logger.logException(e);
                }
            }
        } catch (Exception e) {
            NVApplication.logger.logException(e);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            view.setEnabled(false);
            if (view.getId() == R.id.backButtonImageView) {
                activity.onBackPressed();
            }

            LocalBroadcaster broadcastManager = LocalBroadcaster.getInstance(activity);
            // Every click sends this broadcast, including a back button click after onBackPressed.
            broadcastManager.send(new Intent("showAd"));
        } catch (Exception e) {
            NVApplication.logger.logException(e);
        } finally {
            // This runs in finally, so the view is enabled again 200 ms later even when click
            // handling throws.
            new Handler().postDelayed(() -> view.setEnabled(true), 200);
        }
    }

}
