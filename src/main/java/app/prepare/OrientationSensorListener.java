/*
 * Turns accelerometer and magnetometer readings into a compass heading and pushes it to the
 * activity's main fragment. Each sensor event smooths its vector and derives an azimuth in
 * degrees, from 0 up to 360. It then rotates the compass image, rewrites the heading text, turns
 * the map camera and rotates the top bar, in that order. When mapRotationEnabled is set, the map
 * and compass turn with the heading and the top bar stays level; otherwise the top bar turns and
 * the compass stays level. Each step is skipped while its view or map is absent.
 */
package app.prepare;

import com.normerex.gpscamerastamp.R;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.gms.maps.CameraUpdateFactory;
import android.content.Context;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerex.gpscamerastamp.NVApplication;
import com.normerex.gpscamerastamp.PrepareActivity;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.text.CustomTypefaceSpan;

import java.util.Locale;

public final class OrientationSensorListener implements SensorEventListener {
    public SensorManager sensorManager;
    public PrepareActivity activity;

    /**
     * getDefaultSensor yields null for a sensor the device lacks; a failed lookup is logged by the
     * constructor.
     */
    public Sensor mAccelerometer;
    public Sensor mMagnetometer;

    /**
     * Smoothed gravity and magnetic vectors; both start at zero and are filled gradually by the
     * filter in onSensorChanged.
     */
    public final float[] gravity = new float[3];
    public final float[] geomagnetic = new float[3];

    /**
     * Latest heading in degrees, from 0 up to but not including 360, read by updateCompassText.
     */
    public float azimuth = 0f;

    /**
     * Angles each animation last ended at, used as the start of the next one so that successive
     * rotations carry on from the current position.
     */
    public float lastCompassRotation = 0f;
    public float lastTargetRotation = 0f;

    /**
     * Both views are optional and are assigned from outside; while one is null, its updates are
     * skipped.
     */
    public ImageView compassImage;
    public TextView azimuthText;

    public OrientationSensorListener(PrepareActivity activity) {
        try {
            this.activity = activity;

            sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            mAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mMagnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }catch (Exception ex){
            NVApplication.errorLogger.log(ex);
        }
    }

    public void onSensorChanged(SensorEvent event) {
        try {
            // Holds the instance lock so that two events never update the filter arrays and
            // azimuth at once.
            synchronized (this) {
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

                    // Low-pass filter: each reading moves the stored value 3 percent of the way,
                    // so a stored 0 and a reading of 9.8 give 0.294 on the first step.
                    final float alpha = 0.97f;

                    gravity[0] = alpha * gravity[0] + (1 - alpha) * event.values[0];
                    gravity[1] = alpha * gravity[1] + (1 - alpha) * event.values[1];
                    gravity[2] = alpha * gravity[2] + (1 - alpha) * event.values[2];

                }

                if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

                    final float alpha = 0.97f;

                    geomagnetic[0] = alpha * geomagnetic[0] + (1 - alpha) * event.values[0];
                    geomagnetic[1] = alpha * geomagnetic[1] + (1 - alpha) * event.values[1];
                    geomagnetic[2] = alpha * geomagnetic[2] + (1 - alpha) * event.values[2];


                }

                // Recomputed after either sensor's event, using the latest smoothed value of each
                // vector.
                float rotationMatrix[] = new float[9];
                float inclinationMatrix[] = new float[9];
                // Returns false while the smoothed gravity is too weak, such as right after start
                // when it is still near zero; nothing is updated then.
                boolean success = SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity,
                        geomagnetic);

                if (success) {
                    float orientation[] = new float[3];
                    SensorManager.getOrientation(rotationMatrix, orientation);

                    // orientation[0] is the azimuth in radians, from -pi to pi, so in degrees it
                    // runs from -180 to 180.
                    azimuth = (float) Math.toDegrees(orientation[0]);

                    // Shifts into 0..360: -90 becomes 270 % 360 = 270, and 90 becomes 450 % 360 =
                    // 90.
                    azimuth = (azimuth + 360) % 360;

                    rotateCompass(azimuth);
                    updateCompassText();

                    moveCamera(azimuth);

                    rotateTarget(azimuth);
                }
            }
        }catch (Exception ex){
            NVApplication.errorLogger.log(ex);
        }
    }

    public void rotateTarget(float azimuth) {

        PrepareActivity fragmentActivity = activity;

        try {
            // Nothing is rotated until the fragment's top bar exists.
            if(fragmentActivity.mainFragment.topBarLayout == null)
                return;

            // With map rotation on, the map turns instead, so the top bar is brought back to
            // level.
            if(fragmentActivity.mainFragment.mapRotationEnabled)
                azimuth = 0f;

            // Skips the animation when the bar is already level and stays level, so idle events
            // start no animation.
            if(lastTargetRotation != 0f || azimuth != 0f) {

                // Pivots on the view's centre, starting from the angle where the last animation
                // ended.
                RotateAnimation ra = new RotateAnimation(
                        lastTargetRotation, azimuth,

                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);

                lastTargetRotation = azimuth;

                ra.setDuration(500);

                ra.setRepeatCount(0);

                // Keeps the final angle after the 500 ms run; without it the view would snap back
                // to its laid-out angle.
                ra.setFillAfter(true);

                fragmentActivity.mainFragment.topBarLayout.startAnimation(ra);
            }
        }catch (Exception ex){
            NVApplication.errorLogger.log(ex);
        }
    }

    public void rotateCompass(float azimuth) {
        try {
            if(compassImage == null)
                return;

            // The compass turns only while the map does, and against the heading (both angles are
            // negated); otherwise it is held at 0.
            if(!activity.mainFragment.mapRotationEnabled)
                azimuth = 0f;

            if(lastCompassRotation != 0f || azimuth != 0f) {
                RotateAnimation ra = new RotateAnimation(
                        -lastCompassRotation, -azimuth,

                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);

                lastCompassRotation = azimuth;

                ra.setDuration(500);
                ra.setRepeatCount(0);
                ra.setFillAfter(true);

                compassImage.startAnimation(ra);
            }
        }catch (Exception ex){
            NVApplication.errorLogger.log(ex);
        }
    }

    public void moveCamera(float azimuth) {

        PrepareActivity fragmentActivity = activity;
        try {
            // The camera follows the heading only when map rotation is on and both a map and a
            // location fix exist.
            if (fragmentActivity.mainFragment.googleMap == null ||
                    fragmentActivity.mainFragment.lastLocation == null || !fragmentActivity.mainFragment.mapRotationEnabled) {
                return;
            }

            LatLng latLng = new LatLng(fragmentActivity.mainFragment.lastLocation.getLatitude(),
                    fragmentActivity.mainFragment.lastLocation.getLongitude());

            // Tilt 0 keeps the view top-down, the bearing is the azimuth so the map turns with the
            // device, and the zoom stays at the fragment's current level.
            CameraPosition cp = new CameraPosition(latLng, fragmentActivity
                    .mainFragment
                    .mapZoomLevel, 0, azimuth);

            fragmentActivity.mainFragment.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp));
        }catch (Exception ex){
            NVApplication.errorLogger.log(ex);
        }
    }

    public void updateCompassText() {
        try {
            if (azimuthText != null) {
                // The US locale keeps the digits ASCII whatever the device language, and the cast
                // drops the fraction, so 359.9 shows as 359.
                String compassText = String.format(Locale.US, "%d°", (int) azimuth);

                // Direction is picked from the whole-degree value
                int degrees = (int) azimuth;

                String compassDirection = "";

                // Eight sectors of about 45 degrees each. For example, azimuth 200.7 gives 200,
                // which falls in 204's neighbour range 159..203 and shows S; 338 shows NW and 339
                // shows N.
                if (degrees >= 339 || degrees <= 22)
                    compassDirection = "N";
                else if (degrees > 22 && degrees <= 68)
                    compassDirection = "NE";
                else if (degrees > 68 && degrees <= 113)
                    compassDirection = "E";
                else if (degrees > 113 && degrees <= 158)
                    compassDirection = "SE";
                else if (degrees > 158 && degrees <= 203)
                    compassDirection = "S";
                else if (degrees > 203 && degrees <= 248)
                    compassDirection = "SW";
                else if (degrees > 248 && degrees <= 293)
                    compassDirection = "W";
                else if (degrees > 293 && degrees <= 338)
                    compassDirection = "NW";

                // For 200 and S this gives "200°\nS", and the span below covers characters 5 to 6.
                String finalText = compassText + "\n" + compassDirection;

                Spannable displayText = new SpannableString(finalText);

                Context context = NVApplication.appContext;
                // A restricted context gets a null typeface, which is passed into the span
                // unchanged.
                Typeface typeface = context.isRestricted() ? null
                        : ResourcesCompat.loadFont(context, R.font.direction, new TypedValue(),
                        0, null,
                        false, false);

                // The span starts after the degree text and its line break, so only the direction is
                // styled.
                displayText.setSpan(new CustomTypefaceSpan(typeface), compassText.length() + 1,
                        compassText.length() + 1 + compassDirection.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                azimuthText.setText(displayText);

            }
        }catch (Exception ex){
            NVApplication.errorLogger.log(ex);
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
