package com.normerex.gpscamerastamp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import app.camera.CameraPreviewFragment;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Starts the app as a user would, for the tests. */
public final class TestApp {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * PrepareActivity through create, start and resume with every permission allowed, its
     * permission request answered as allowed, and the main looper idled.
     */
    public static PrepareActivity start(boolean adsRemoved) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("EkikDirectionCompassCamera", 0).edit().putBoolean("isAdsRemoved", adsRemoved).commit();
        shadowOf(app).grantPermissions(PERMISSIONS);
        PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        }
        idle();
        return activity;
    }

    /** Shows the camera screen and idles the main looper. */
    public static CameraPreviewFragment toCamera(PrepareActivity activity) {
        activity.showFragmentByTag("main_frg");
        idle();
        return activity.mainFragment;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper while background threads work, until done holds (at most 5 s). */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        return done.getAsBoolean();
    }
}
