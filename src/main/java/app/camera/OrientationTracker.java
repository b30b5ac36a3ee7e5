/*
 * Orientation sensor listener that sorts the device rotation angle into quadrants and writes the
 * result into the fragment's zoomIndex field, sampling at the normal sensor rate.
 */
package app.camera;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public final class OrientationTracker extends OrientationEventListener {
    public final CameraPreviewFragment activity;

    public OrientationTracker(CameraPreviewFragment activity, Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.activity = activity;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // The angle is unknown when the device lies close to flat. zoomIndex then keeps its last
        // value.
        if (orientation == ORIENTATION_UNKNOWN) return;
        CameraPreviewFragment activity = this.activity;
        // The quadrants are centred on 0, 90, 180 and 270 degrees. For example, 100 falls in [45,
        // 135) and gives 90, 250 gives 270, and 200 falls in [135, 225) and gives 0, the same as
        // upright.
        if (orientation >= 315 || orientation < 45) {
            activity.zoomIndex = 0;
        } else if (orientation < 135) {
            activity.zoomIndex = 90;
        } else if (orientation < 225) {
            activity.zoomIndex = 0;
        } else {
            activity.zoomIndex = 270;
        }
    }
}
