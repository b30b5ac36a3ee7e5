/*
 * Boots PrepareActivity under Robolectric, grants every permission from its last permission
 * request, and runs three seconds of main-looper time. It then prints which of five tagged
 * fragments has a view attached to the window, and renders the whole decor view into a PNG file.
 * Nothing is asserted, so the output is for a person to read.
 */
package com.normerex.gpscamerastamp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as a user who allows every permission: run by name
 * (see README), left out of the plain test run. Prints the screen that shows and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Expects the activity to have asked for permissions during setup; the permissions it
        // asked for are exactly the ones granted.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is answered as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        // Advancing the clock three seconds lets delayed posts run before the screen is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        FragmentManager manager = activity.mFragments.mHost.mFragmentManager;
        String shown = null;
        // Later tags overwrite earlier ones, so if several views are attached the last in this
        // list is printed; null is printed when none is.
        for (String tag : new String[] {"splash_frg", "first_page_frg", "main_frg", "gallery_frg", "photo_view_frg"}) {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null && fragment.mView != null && fragment.mView.isAttachedToWindow()) shown = tag;
        }
        System.out.println("Screen shown: " + shown);

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size after the setup and idling above.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory of the test run.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to " + png.getAbsolutePath());
    }
}
