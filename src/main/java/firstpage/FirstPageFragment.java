package firstpage;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.share.ShareEvent;

import com.normerex.gpscamerastamp.NVApplication;
import com.normerex.gpscamerastamp.PrepareActivity;
import com.normerex.gpscamerastamp.R;

import java.util.ArrayList;

/**
 * Two roles. As the activity's firstPageFragment it is the "tap to start" screen leading to
 * main_frg. Otherwise it is a camera pager page showing the index-th string of the latest
 * coordinates list (task 1); the other six pages only set their index.
 */
public class FirstPageFragment extends Fragment implements Observer, View.OnClickListener {
    /** The latest coordinates list and the activity it came from, kept for pages made later. */
    public static ArrayList<String> latestCoordinates;
    public static PrepareActivity latestOwner;

    public int index = 0;
    public PrepareActivity activity;
    public TextView textView;
    public boolean observing;

    @Override
    public void onAttach(Context context) {
        try {
            super.onAttach(context);
            activity = (PrepareActivity) context;
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (this == activity.firstPageFragment) {
                View view = inflater.inflate(R.layout.fragment_first_page, container, false);
                view.setOnClickListener(this);
                return view;
            }
            View view = inflater.inflate(R.layout.fragment_page, container, false);
            textView = view.findViewById(R.id.page_text);
            if (!observing) {
                observing = true;
                activity.getScheduler().observe(activity, this);
            }
            showLatest();
            return view;
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
        return null;
    }

    @Override
    public void onChanged(Object value) {
        try {
            if (value instanceof ShareEvent && ((ShareEvent) value).type == ShareEvent.Type.COORDINATES) {
                latestCoordinates = (ArrayList<String>) ((ShareEvent) value).payload;
                latestOwner = activity;
                showLatest();
            }
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }

    public void showLatest() {
        if (textView != null && latestCoordinates != null && latestOwner == activity) {
            textView.setText(latestCoordinates.get(index));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.interstitialAd != null) {
                // AdListenerAdapter shows pendingTag when the ad closes.
                activity.pendingTag = "main_frg";
                activity.interstitialAd.show(activity);
            } else {
                activity.showFragmentByTag("main_frg");
            }
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }
}
