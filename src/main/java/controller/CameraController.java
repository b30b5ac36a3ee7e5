package controller;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import android.content.Context;
import android.hardware.Camera;

import com.normerex.gpscamerastamp.NVApplication;

import java.util.HashMap;
import java.util.List;

/**
 * Opens the back camera and runs its preview into previewView. The camera is released by
 * CameraPreviewFragment.onPause, which sets it back to null.
 */
public class CameraController {
    public HashMap cache;
    public Context context;
    public Camera camera;
    public GPUImageView previewView;

    public final void start() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    camera = Camera.open(i);
                    break;
                }
            }
            Camera.Parameters params = camera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(params);
            }
            // The frames come turned by the sensor's mounting angle, which the view undoes.
            previewView.setUpCamera(camera, info.orientation);
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }
}
