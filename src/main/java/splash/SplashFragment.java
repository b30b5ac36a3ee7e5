/*
 * Shows the splash layout and, on each resume, asks the hosting PrepareActivity for camera,
 * location and media permissions under request code 101. onAttach has to run before onResume,
 * because onResume calls requestPermissions on the activity that onAttach stores.
 */
package splash;

import androidx.fragment.app.Fragment;
import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normerex.gpscamerastamp.NVApplication;
import com.normerex.gpscamerastamp.PrepareActivity;
import com.normerex.gpscamerastamp.R;

import java.util.ArrayList;

/**
 * The first screen: shows the app's name and asks for the permissions the app needs. The answer
 * goes to PrepareActivity.onRequestPermissionsResult (request code 101).
 */
public class SplashFragment extends Fragment {

    public PrepareActivity activity;

    @Override
    public final void onAttach(Context context) {
        try {
            super.onAttach(context);
            // The cast throws for any host other than PrepareActivity. The exception is only
            // logged, so activity stays null and the request in onResume then fails and is logged
            // as well.
            activity = (PrepareActivity) context;
        } catch (Exception e) {
            NVApplication.logger.logException(e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public final void onResume() {
        try {
            super.onResume();
            // The list holds exactly four permissions on every API level, because only the media
            // permission varies.
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            // Android 13 (API 33) and later get READ_MEDIA_IMAGES in place of
            // WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Runs on every resume, so the request is made again each time this screen comes back
            // to the front.
            activity.requestPermissions(permissions.toArray(new String[0]), 101);
        } catch (Exception e) {
            NVApplication.logger.logException(e);
        }
    }
}
