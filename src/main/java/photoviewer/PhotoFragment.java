/*
 * Full-screen viewer for the paths in the host PrepareActivity's bannerHelper.photoPaths: a
 * ViewPager fed by PhotoPagerAdapter shows one page per path, with a counter and top and bottom
 * bars holding back, share and delete buttons. onAttach must run first, since the other methods
 * read activity. onCreateView builds the views once, and onResume shows the bars and opens
 * startPosition or the last photo. Deleting goes through a confirmation dialog whose
 * DeleteConfirmListener either calls deletePhoto at once or records pendingDelete and
 * pendingPosition and changes page. Most failures are caught and sent to
 * NVApplication.errorReporter instead of propagating.
 */
package photoviewer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import alert.DialogParams;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.camera.PageChangeListener;

import broadcast.LocalBroadcaster;

import com.normerex.gpscamerastamp.NVApplication;
import com.normerex.gpscamerastamp.PrepareActivity;
import com.normerex.gpscamerastamp.R;

import dialogs.DialogBuilder;

import image.loader.ImageLoader;

import observers.FragmentObserver;

import tasks.ViewRunnable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoFragment extends Fragment implements View.OnClickListener {

    public PrepareActivity activity;

    public View rootView;
    /**
     * Set by DeleteConfirmListener when the current photo is to be deleted after the pager has
     * moved off it; pendingPosition holds that photo's index.
     */
    public boolean pendingDelete = false;
    public int pendingPosition = 0;

    public ViewPager pager;
    public RelativeLayout topBar;
    public RelativeLayout bottomBar;
    public TextView counterView;
    public PhotoPagerAdapter adapter;
    public MutableLiveData taskLiveData;
    /**
     * Page to open on resume; the default -1, or any negative value, opens the last photo instead.
     */
    public int startPosition = -1;

    /**
     * Created with the fragment, so the same observer instance is the one registered on the
     * scheduler LiveData in onResume.
     */
    public final FragmentObserver observer = new FragmentObserver(this);

    // Decodes a string made of two-digit hexadecimal character codes.
    public static String fromHex(String str) {
        StringBuilder str2 = new StringBuilder();
        // Each pair of characters becomes one char; an odd trailing character is dropped (5
        // characters give 2 chars, since i=4 fails i<4), and a non-hex pair throws
        // NumberFormatException.
        for (int i = 0; i < str.length() - 1; i += 2) {
            str2.append((char) Integer.parseInt(str.substring(i, i + 2), 16));
        }
        return str2.toString();
    }

    @Override
    public final void onAttach(Context context) {
        try {
            super.onAttach(context);
            // If the host is not a PrepareActivity the cast throws, the error is reported and
            // activity stays null.
            activity = (PrepareActivity) context;
        } catch (Exception e) {
            NVApplication.errorReporter.report(e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        try {
            // rootView is kept across view recreation, so the layout is inflated, and listeners
            // and adapter attached, only the first time.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.photo_fragment, container, false);
                counterView = rootView.findViewById(R.id.tvCounter);
                topBar = rootView.findViewById(R.id.top_bar);
                bottomBar = rootView.findViewById(R.id.bottom_bar);
                View backBtn = rootView.findViewById(R.id.btn_back);
                View shareBtn = rootView.findViewById(R.id.btn_share);
                View deleteBtn = rootView.findViewById(R.id.btn_delete);

                backBtn.setOnClickListener(this);
                shareBtn.setOnClickListener(this);
                deleteBtn.setOnClickListener(this);

                counterView.setOnLongClickListener(new CounterLongClickListener(this));

                adapter = new PhotoPagerAdapter();
                adapter.imageLoader = ImageLoader.get();
                adapter.activity = activity;
                pager = rootView.findViewById(R.id.pager);
                pager.setAdapter(adapter);
                pager.addOnPageChangeListener(new PageChangeListener(1, this));
            }
        } catch (Exception e) {
            NVApplication.errorReporter.report(e);
        }
        return rootView;
    }

   @Override
    public final void onResume(){
        try {
            super.onResume();
            // The observer is registered once, with the activity as lifecycle owner, so later
            // resumes do not add duplicates.
            if (taskLiveData == null) {
                taskLiveData = activity.getScheduler();
                taskLiveData.observe(activity, observer);
            }
            showControls();

            try {
                if (startPosition < 0) {
                    // Opens the newest photo: with 4 paths, position 3 is shown and the counter
                    // reads "4/4".
                    int position = activity.bannerHelper.photoPaths.size() - 1;
                    updateCounter(position);
                    pager.setCurrentItem(position);
                } else {
                    updateCounter(startPosition);
                    pager.setCurrentItem(startPosition);
                }
            } catch (Exception e) {
                NVApplication.errorReporter.report(e);
            }
        } catch (Exception e) {
            NVApplication.errorReporter.report(e);
        }
    }

    public final void showDeleteDialog() {
        DialogBuilder cDialog = new DialogBuilder(activity);
        DialogParams params = cDialog.params;
        params.title = "Delete photo";
        params.message = "Are you sure you want to delete this photo?";
        // Only the positive button gets a listener; no negative listener is set.
        DeleteConfirmListener listener = new DeleteConfirmListener(this);
        Context context = params.context;
        params.positiveText = context.getText(android.R.string.yes);
        params.positiveListener = listener;
        params.negativeText = context.getText(android.R.string.no);
        cDialog.create().show();
    }

    public final void deletePhoto(int position) {
        try {
            ArrayList photoPaths = activity.bannerHelper.photoPaths;
            // An empty list yields a null path, and new File(null) throws a NullPointerException
            // that the outer catch reports.
            String path = photoPaths.isEmpty() ? null : (String) photoPaths.get(position);
            File f = new File(path);
            Uri photoUri = null;
            // The suffix chooses which MediaStore table to delete from: images for jpg or png, the
            // video table for everything else.
            if (path.endsWith("jpg")
                    || path.endsWith("png")) {
                photoUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else {
                photoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
            String canPath;
            try {
                canPath = f.getCanonicalPath();
            } catch (IOException e) {
                canPath = f.getAbsolutePath();
            }
            // Removes the MediaStore row whose DATA column equals the canonical path; if no row
            // matched and the absolute path differs (e.g. through a symlink or ".."), it retries
            // with that path.
            int deleted = activity.getContentResolver().delete(photoUri, MediaStore.MediaColumns.DATA + "=?", new String[]{canPath});
            if (deleted == 0) {
                String absPath = f.getAbsolutePath();
                if (!absPath.equals(canPath)) {
                    activity.getContentResolver().delete(photoUri, MediaStore.MediaColumns.DATA + "=?", new String[]{absPath});
                }
            }
            // The file is deleted from disk whatever the resolver returned, and the result of
            // File.delete is ignored.
            f.delete();
            try {
                // Removing the entry shrinks photoPaths, which the adapter's getCount reads
                // directly; its own try lets a bad index be reported separately.
                activity.bannerHelper.photoPaths.remove(position);
            } catch (Exception e) {
                NVApplication.errorReporter.report(e);
            }
        } catch (Exception e) {
            NVApplication.errorReporter.report(e);
        }
    }

    public final void hideControls() {
        try {
            // Called before sharing; showControls undoes it in onResume and when sharing fails.
            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            pager.setBackgroundColor(Color.BLACK);
        } catch (Exception e) {
            NVApplication.errorReporter.report(e);
        }
    }

    public final void sharePhoto() {
        try {
            hideControls();
            ArrayList photoPaths = activity.bannerHelper.photoPaths;
            int position = pager.getCurrentItem();
            String path = photoPaths.isEmpty() ? null : (String) photoPaths.get(position);
            File file = new File(path);
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for the app, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(activity, NVApplication.appContext.getPackageName() + ".provider", file);

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("image/*");
            i.putExtra(Intent.EXTRA_STREAM, uri);

            startActivity(Intent.createChooser(i, "Share Image"));
        } catch (Exception e) {
            NVApplication.errorReporter.report(e);
            Toast.makeText(activity, "Sorry something went wrong", Toast.LENGTH_LONG).show();
            showControls();
        }
    }

    public final void showControls() {
        try {
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            pager.setBackgroundColor(Color.WHITE);
        } catch (Exception e) {
            NVApplication.errorReporter.report(e);
        }
    }

    public final void updateCounter(int position) {
        try {
            // Addition runs left to right before joining the strings, so zero-based position 2 of
            // 5 shows "3/5", not "21/5".
            counterView.setText(position + 1 + "/"
                    + activity.bannerHelper.photoPaths.size());
        } catch (Exception e) {
            NVApplication.errorReporter.report(e);
        }
    }

    @Override
    public final void onClick(final View v) {
        try {
            // Disabling the button at once blocks repeated taps while the action runs.
            v.setEnabled(false);

            switch (v.getId()) {
                case R.id.btn_back:
                    activity.onBackPressed();
                    break;
                case R.id.btn_delete:
                    showDeleteDialog();
                    break;
                case R.id.btn_share:
                    sharePhoto();
                    break;
            }

            // Sent after each handled click, including one whose id matches no case.
            LocalBroadcaster.getInstance(activity).send(new Intent("showAd"));
        } catch (Exception e) {
            NVApplication.errorReporter.report(e);
        } finally {
            // Posted in finally, so ViewRunnable gets the button after 200 ms even when the action
            // threw.
            new Handler().postDelayed(new ViewRunnable(v, 3), 200);
        }
    }
}
