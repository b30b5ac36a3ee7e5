/*
 * Feeds device location to the camera preview fragment held by the listener field. Once
 * fine-location permission is granted, requestLocation sends the fragment the newer of the last
 * known GPS and network fixes and then subscribes to GPS updates. Each fix, whether an initial or
 * a live one, goes through onLocationChanged, which stores it on the fragment and passes
 * rounded-down coordinates on for sharing. Errors are logged rather than thrown.
 */
package app.prepare;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.normerex.gpscamerastamp.NVApplication;
import com.normerex.gpscamerastamp.PrepareActivity;

import app.callback.LocationCallback;
import app.camera.CameraPreviewFragment;

public final class LocationUpdater implements LocationListener {
    public final PrepareActivity mainActivity;
    public LocationManager locationManager;
    /**
     * Must be set before fixes arrive; while it is null, fixes are dropped.
     */
    public LocationCallback listener;

    public LocationUpdater(Context context) {
        this.mainActivity = (PrepareActivity) context;
    }

    @SuppressWarnings("MissingPermission")
    public void requestLocation() {
        PrepareActivity fragmentActivity = mainActivity;
        try {
            if (ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                locationManager = (LocationManager) fragmentActivity.getSystemService(Context.LOCATION_SERVICE);

                Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                // A missing fix counts as time 0, so any real fix is newer than it.
                long gpsTime = gpsLocation != null ? gpsLocation.getTime() : 0;
                long networkTime = networkLocation != null ? networkLocation.getTime() : 0;

                // GPS wins only when it is strictly newer: GPS at 1000 and network at 900 picks
                // GPS, while equal times pick the network fix. If both fixes are missing, nothing
                // is sent.
                if (gpsTime - networkTime > 0) {
                    if (gpsLocation != null)
                        onLocationChanged(gpsLocation);
                } else {
                    if (networkLocation != null)
                        onLocationChanged(networkLocation);
                }

                // Live updates come from GPS only, at most every 3000 ms with no minimum distance,
                // and arrive in onLocationChanged.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, LocationUpdater.this);
            }
        } catch (Exception ex) {
            NVApplication.errorLogger.log(ex);
        }
    }

    public void onLocationChanged(Location location) {
        try {
            LocationCallback listener = this.listener;
            if (listener != null) {
                CameraPreviewFragment fragment = (CameraPreviewFragment) listener.target;
                try {
                    fragment.lastLocation = location;
                    // Example: latitude 48.8583707 becomes 48858370.7, floors to 48858370 and
                    // divides back to 48.85837.
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    // Coordinates are truncated to six decimal places
                    fragment.shareCoordinates(Math.floor(latitude * 1E06) / 1E06,
                            Math.floor(longitude * 1E06) / 1E06);
                } catch (Exception e) {
                    NVApplication.errorLogger.log(e);
                }
            }
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }
}
