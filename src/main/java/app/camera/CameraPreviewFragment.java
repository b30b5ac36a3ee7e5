/*
 * Runs the camera screen: a live camera preview drawn through a GPU filter, a map of the current
 * position, compass and location readouts, photo capture, and share actions. onAttach keeps the
 * host activity, and onCreateView inflates the layout once and wires every button to onClick.
 * onViewCreated starts the map asynchronously, and setupMap finishes its configuration once a map
 * object arrives. onResume builds the trackers and the camera controller on first use, then adds a
 * fresh preview view, starts the camera and sensors, and applies the filter and zoom. onPause
 * stops the updates, saves the zoom state, releases the camera and removes the preview, so the two
 * callbacks must stay paired. Each lifecycle and action method catches its own exceptions and
 * sends them to the application's error logger instead of throwing.
 */
package app.camera;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.CreateOp;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.StepOp;
import com.google.android.gms.internal.ads.BinderProxy;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapViewDelegate;
import com.google.android.gms.maps.MapViewLifecycleHelper;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.GoogleMapDelegate;
import com.google.android.gms.maps.internal.UiSettingsDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.PictureSaveTask;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import controller.CameraController;

import tasks.ViewRunnable;

import angle.Angle;

import utm.UtmConverter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.prepare.LocationUpdater;
import app.prepare.OrientationSensorListener;
import app.prepare.ShowBannerCallback;

import image.loader.ImageLoader;

import com.normerex.gpscamerastamp.NVApplication;
import com.normerex.gpscamerastamp.PrepareActivity;
import com.normerex.gpscamerastamp.R;
import com.normerex.gpscamerastamp.widgets.RollerView;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import coordinates.CoordinateFormat;

import handlers.LocationHandler;
import listeners.PhotoSavedListener;
import observers.StateObserver;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is the click listener for every wired button and the callback passed to
 * getMapAsync, so both kinds of event end up in this class.
 */
public class CameraPreviewFragment extends Fragment implements View.OnClickListener, com.google.android.gms.maps.OnMapReadyCallback {
    /**
     * Built once in onResume and kept across pauses. Its camera field is released and set to null
     * in onPause, so code that reads it must handle null.
     */
    public CameraController cameraController;
    /**
     * Created on the first onResume. onPause unregisters it, and each onResume registers it again
     * for both sensors.
     */
    public OrientationSensorListener sensorTracker;
    /// Google Map
    public GoogleMap googleMap;
    /// Device orientation
    public OrientationTracker orientationListener;

    /// Preview filter
    public GPUImageFilter filterChain;

    public View rootView;
    /// Layouts
    public RelativeLayout previewContainer;
    public RelativeLayout topBarLayout;
    public RelativeLayout bottomBarLayout;
    public RelativeLayout mapContainerLayout;
    public LinearLayout infoPanel;
    public LinearLayout thumbnailLayout;

    public GPUImageView cameraPreview;
    public ViewPager photoPager;
    public RollerView rollerView;

    /**
     * Set by casting the attached context in onAttach. Almost every method dereferences it, so a
     * failed cast leaves them logging exceptions.
     */
    public PrepareActivity hostActivity;

    /**
     * Read by the map centering, setupMap and share-text code. Each of them returns early or waits
     * when it is null.
     */
    public Location lastLocation;
    /**
     * When true, the map's rotate gestures are turned off (setupMap and toggleMapRotation both
     * invert it). It is saved under "setMapRotation" and reloaded with a default of true.
     */
    public boolean mapRotationEnabled = false;
    /**
     * Map zoom reused by setupMap when it first centers the map. zoomIn and zoomOut overwrite it
     * with the live camera zoom plus or minus one.
     */
    public float mapZoomLevel = 16.0f;
    /**
     * Requested preview zoom as a ratio, where 1.0 means no zoom. It is persisted in onPause and
     * restored in onResume, and updateZoomLevel splits it into a camera zoom index and a preview scale.
     */
    public float currentZoom = 1.0f;
    public float previousScale;
    /**
     * Extra scale applied to the preview's transform matrix. updateZoomLevel sets it to 1 while
     * the camera's own zoom covers currentZoom, and above 1 only past the camera's largest ratio.
     */
    public float currentScale = 1.0f;
    public float minZoom = 0;

    /**
     * Built once in onResume with a LocationHandler as its listener. onPause only removes its
     * updates, and requestLocation restarts them.
     */
    public LocationUpdater locationTracker;

    /// Views
    public View flashOverlay;
    public ImageView galleryThumbnail;
    // Top bar elements
    public TextView coordinatesText;
    public TextView addressText;
    public ImageView mapToggleButton;
    public ImageView compassToggleButton;
    // Zoom and heading texts, page indicators and compass image
    public TextView zoomText;
    public TextView scaleText;
    public ImageView mapTypeButton;
    public ImageView flipButton;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public ImageView centerButton; public ImageView captureButton;
    public ImageView settingsButton;
    public ImageView focusButton;
    // Info panel and other images
    public ImageView shareButton;
    public ImageView galleryButton;
    public TextView shareTextView;
    public ImageView zoomLabelView;

    /**
     * Main-thread handler that setupMap uses to retry after one second when no location is known
     * yet.
     */
    public final Handler mapHandler = new Handler();
    public final PeriodicUpdater mapRetryRunnable = new PeriodicUpdater(this, 0);
    public final Handler compassHandler = new Handler();
    /**
     * onResume posts compassRunnable and onPause removes it, so the handler holds at most one
     * pending copy across a pause and resume.
     */
    public final PeriodicUpdater compassRunnable = new PeriodicUpdater(this, 1);

    public final StateObserver taskObserver = new StateObserver(29);

    /**
     * Shared image loader used to draw the newest photo into the gallery thumbnail.
     */
    public final ImageLoader imageLoader = ImageLoader.get();

    /**
     * Stays null until the first onResume, which uses that as its once-only flag and assigns the
     * host's scheduler here.
     */
    public MutableLiveData taskLiveData;

    /**
     * Passed to PictureSaveTask with each capture.
     */
    public int zoomIndex = 0;
    public boolean previewVisible = true;

    public CameraPreviewFragment() {}

    @Override
    public final void onAttach(Context context) {
        try {
            super.onAttach(context);
            // A context that is not a PrepareActivity throws ClassCastException here. The
            // exception is logged and hostActivity stays null.
            hostActivity = (PrepareActivity) context;
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflate the layout only once and reuse it afterwards
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_camera_preview, container, false);
                previewContainer = rootView.findViewById(R.id.fragment_camera_preview_main);

                // The clickable targets are these LinearLayout boxes. Their ids are the ones
                // onClick compares against, while the ImageView fields below hold the icons inside
                // them.
                final LinearLayout shareInfoButton = (LinearLayout) rootView.findViewById(R.id.fragment_camera_preview_share_info_button);

                final LinearLayout shareLocButton = (LinearLayout) rootView.findViewById(R.id.fragment_camera_preview_share_loc_button);

                final LinearLayout mapTypeButton = (LinearLayout) rootView.findViewById(R.id.fragment_camera_preview_map_type_button);

                final LinearLayout zoomInButton = (LinearLayout) rootView.findViewById(R.id.fragment_camera_preview_zoom_in_button);

                final LinearLayout zoomOutButton = (LinearLayout) rootView.findViewById(R.id.fragment_camera_preview_zoom_out_button);

                final LinearLayout centerButton = (LinearLayout) rootView.findViewById(R.id.fragment_camera_preview_center_button);

                final LinearLayout mapRotationButton = (LinearLayout) rootView.findViewById(R.id.fragment_camera_preview_map_rotation_button);

                thumbnailLayout = (LinearLayout) rootView.findViewById(R.id.fragment_camera_preview_gallery_box);

                final ImageView shutterButton = (ImageView) rootView.findViewById(R.id.fragment_camera_preview_photo_button);

                galleryThumbnail = (ImageView) rootView.findViewById(R.id.fragment_camera_preview_gallery_thumbnail);

                flashOverlay = rootView.findViewById(R.id.camera_overlay_panel);

                // These locals share names with fields, so "this." is needed to assign the field
                // and not the local.
                this.mapTypeButton = (ImageView) rootView.findViewById(R.id.fragment_camera_preview_map_type);

                flipButton = (ImageView) rootView.findViewById(R.id.fragment_camera_preview_flip_button);

                this.zoomInButton = (ImageView) rootView.findViewById(R.id.fragment_camera_preview_zoom_in);

                this.zoomOutButton = (ImageView) rootView.findViewById(R.id.fragment_camera_preview_zoom_out);

                captureButton = (ImageView) rootView.findViewById(R.id.fragment_camera_preview_center);

                settingsButton = (ImageView) rootView.findViewById(R.id.fragment_camera_preview_settings);

                focusButton = (ImageView) rootView.findViewById(R.id.fragment_camera_preview_settings_focus_button);

                this.centerButton = (ImageView) rootView.findViewById(R.id.linearLayoutCompass);

                zoomLabelView = (ImageView) rootView.findViewById(R.id.zoom_level_label);

                topBarLayout = rootView.findViewById(R.id.fragment_camera_preview_top_bar);

                zoomText = rootView.findViewById(R.id.fragment_camera_preview_zoom_text);

                scaleText = rootView.findViewById(R.id.fragment_camera_preview_scale_text);

                bottomBarLayout = rootView.findViewById(R.id.fragment_camera_preview_bottom_bar);

                mapContainerLayout = rootView.findViewById(R.id.fragment_camera_preview_map_panel);

                coordinatesText = (TextView) rootView.findViewById(R.id.fragment_camera_preview_loc_text);

                addressText = (TextView) rootView.findViewById(R.id.fragment_camera_preview_address_text);

                mapToggleButton = (ImageView) rootView.findViewById(R.id.fragment_camera_preview_maptoggle_button);

                compassToggleButton = (ImageView) rootView.findViewById(R.id.fragment_camera_preview_compass_button);

                infoPanel = (LinearLayout) rootView.findViewById(R.id.fragment_camera_preview_info_panel);

                shareButton = (ImageView) rootView.findViewById(R.id.fragment_camera_preview_share_button);

                galleryButton = (ImageView) rootView.findViewById(R.id.gallery_button);

                shareTextView = (TextView) rootView.findViewById(R.id.fragment_camera_preview_share_text_view);

                // All nine targets share one listener, and onClick tells them apart by view id.
                shareInfoButton.setOnClickListener(this);
                shareLocButton.setOnClickListener(this);
                mapTypeButton.setOnClickListener(this);
                zoomInButton.setOnClickListener(this);
                zoomOutButton.setOnClickListener(this);
                centerButton.setOnClickListener(this);
                mapRotationButton.setOnClickListener(this);
                shutterButton.setOnClickListener(this);
                thumbnailLayout.setOnClickListener(this);

                // The adapter is given this fragment's own fragment manager (mFragmentManager), so
                // the pager's pages are managed by this fragment's manager rather than the
                // activity's.
                final SwitcherPagerAdapter adapter = new SwitcherPagerAdapter(mFragmentManager);

                photoPager = (ViewPager) rootView.findViewById(R.id.fragment_main_pager);
                photoPager.addOnPageChangeListener(new PageChangeListener(0,this));
                photoPager.setAdapter(adapter);

                rollerView = (RollerView) rootView.findViewById(R.id.setting_button);
                rollerView.setOnTouchListener(new ViewTouchListener(this,0));

                // Created here, before onResume runs, because onResume calls canDetectOrientation and enable on
                // it without a null check.
                orientationListener = new OrientationTracker(this, hostActivity);
            }
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
        // When the view is created again, the same inflated tree is returned, so listeners and
        // field references stay valid without being wired again.
        return rootView;
    }


    /**
     * Teardown, run in an order that lets onResume rebuild the preview. Each stop step has its own try,
     * so a failure in one (e.g. a tracker never created) does not skip the rest.
     */
    @Override
    public final void onPause() {
        try {
            // Setting the flag that super.onPause would set satisfies the framework's check after
            // this callback returns, since super.onPause is not called here.
            mCalled = true;
            // Stop location and sensor updates
            try {
                // A null tracker (onResume never reached) throws here. The exception is caught
                // locally so the sensor, preference and camera steps still run.
                locationTracker.locationManager.removeUpdates(locationTracker);
            } catch (Exception e) {
                NVApplication.errorLogger.log(e);
            }
            try {
                sensorTracker.sensorManager.unregisterListener(sensorTracker);
            } catch (Exception e) {
                NVApplication.errorLogger.log(e);
            }
            // Without this, the compass runnable would keep rescheduling itself while the fragment
            // is paused.
            compassHandler.removeCallbacks(compassRunnable);
            // Save current settings
            try {
                // currentZoom and currentScale go to the same preferences file. onResume reads them back
                // with a default of 1.
                SharedPreferences.Editor editor = hostActivity.getSharedPreferences("EkikDirectionCompassCamera", Context.MODE_PRIVATE).edit();
                editor.putFloat("currentZoom", currentZoom);
                editor.apply();
                SharedPreferences.Editor scaleEditor = hostActivity.getSharedPreferences("EkikDirectionCompassCamera", Context.MODE_PRIVATE).edit();
                scaleEditor.putFloat("currentScale", currentScale);
                scaleEditor.apply();
            } catch (Exception e) {
                NVApplication.errorLogger.log(e);
            }

            // Stop orientation events listener
            orientationListener.disable();
            // Release the camera
            Camera camera = (Camera) cameraController.camera;
            // The preview callback is cleared before release so that no frame is delivered to a
            // released camera. The field is then set to null so that autoFocusAndCapture skips
            // capture instead of using a dead camera.
            if (camera != null) {
                camera.setPreviewCallback(null);
                ((Camera) cameraController.camera).release();
                cameraController.camera = null;
            }
            // Remove preview
            if (cameraPreview != null) {
                // onResume adds a new preview view on every call, so the old one must be removed here or
                // the previews would stack up in the container.
                cameraPreview.stopPreview();
                previewContainer.removeView(cameraPreview);
            }
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            // Same flag handling as in onPause, since super.onResume is not called either.
            mCalled = true;

            // taskLiveData doubles as the first-run flag: observer registration, sizing,
            // restoring preferences and the banner request happen only once.
            if(taskLiveData == null) {
                // Observing with the activity as lifecycle owner ties the subscription to the
                // activity, and the null check keeps it from being registered twice.
                taskLiveData = hostActivity.getScheduler();
                taskLiveData.observe(hostActivity, taskObserver);
                // Runs before any layout pass on first resume, so the changed layout params take
                // effect when the views are first measured.
                resizeOverlayViews();

                /// Hide info panel
                try {
                    // Setting X to the full screen width puts the panel's left edge at the right
                    // screen border. For a 1080-pixel screen, X = 1080, so the panel starts fully
                    // off screen.
                    DisplayMetrics metrics = new DisplayMetrics();
                    hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int width = metrics.widthPixels;
                    infoPanel.setX(width);
                } catch (Exception e) { NVApplication.errorLogger.log(e);}

                // Get saved values
                try {
                    // A missing key yields 1, meaning no zoom and no scale, which is what a first
                    // run starts with.
                    currentZoom = hostActivity.getSharedPreferences("EkikDirectionCompassCamera", Context.MODE_PRIVATE).getFloat("currentZoom", 1);
                    currentScale = hostActivity.getSharedPreferences("EkikDirectionCompassCamera", Context.MODE_PRIVATE).getFloat("currentScale", 1);
                } catch (Exception e) {
                    NVApplication.errorLogger.log(e);
                }
                mapRotationEnabled = hostActivity.getSharedPreferences("EkikDirectionCompassCamera", Context.MODE_PRIVATE).getBoolean("setMapRotation", true);

                // Load the banner unless ads were removed
                PrepareActivity activity = hostActivity;
                // The banner is requested only on first resume and only while "isAdsRemoved" is
                // false or absent.
                if (!activity.getSharedPreferences("EkikDirectionCompassCamera", Context.MODE_PRIVATE).getBoolean("isAdsRemoved", false)) {
                    activity.adView.setAdListener(new ShowBannerCallback(activity));
                    activity.adView.loadAd(new AdRequest(new AdRequest.Builder(6)));
                }
            }
            // Config objects
            if(locationTracker == null) {
                // The trackers and the controller are built once and survive onPause. Only their updates
                // are stopped there and restarted below.
                LocationUpdater updater = locationTracker = new LocationUpdater(hostActivity);
                // The handler is given this fragment, which is how location results reach it.
                LocationHandler handler = new LocationHandler(this, 9);
                try {
                    updater.listener = handler;
                } catch (Exception e) {
                    NVApplication.errorLogger.log(e);
                }
            }
            if(sensorTracker == null) {
                // The compass image and the azimuth text are handed to the listener, so it draws
                // into them itself.
                sensorTracker = new OrientationSensorListener(hostActivity);
                try {
                    sensorTracker.compassImage = centerButton;
                } catch (Exception e) {
                    NVApplication.errorLogger.log(e);
                }
                try {
                    sensorTracker.azimuthText = scaleText;
                } catch (Exception e) {
                    NVApplication.errorLogger.log(e);
                }
            }
            // Config cameraController field by field
            if(cameraController == null) {
                // Only the cache and context are configured. The preview view is attached later,
                // in addPreviewView.
                CameraController controller = new CameraController();
                controller.cache = new HashMap<>();
                new HashMap<>();
                controller.context = hostActivity;
                Camera.getNumberOfCameras();
                cameraController = controller;
            }

            // Resume orientation events listener
            if(orientationListener.canDetectOrientation()) {
                // onPause disables the listener each time, so it is enabled again here when the
                // device can detect orientation.
                orientationListener.enable();
            }

            // Resume picture
            addPreviewView();
            // start runs after addPreviewView, so the controller already holds the new preview
            // view when the camera starts.
            cameraController.start();

            // Resume location
            locationTracker.requestLocation();
            // Both sensors feed the same listener at game rate.
            SensorManager sensorManager = sensorTracker.sensorManager;
            try {
                // onPause unregisters both listeners with one call.
                sensorManager.registerListener(sensorTracker, sensorTracker.mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
                sensorManager.registerListener(sensorTracker, sensorTracker.mMagnetometer, SensorManager.SENSOR_DELAY_GAME);
            } catch (Exception e) {
                NVApplication.errorLogger.log(e);
            }
            // onPause removes this callback. Keep post and removeCallbacks paired so the runnable is not
            // queued twice.
            compassHandler.post(compassRunnable);

            // setupFilter needs the new cameraPreview and calls updateZoomLevel, which reads the
            // camera. Both exist only after the two calls above.
            setupFilter();
            // false skips the flash animation and only refreshes the thumbnail.
            updateGalleryThumbnail(false);
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // Create the map view and register for the ready callback
            if (googleMap == null) {
                // The null check keeps the map setup from running again once setupMap has stored a
                // map.
                MapView mapView = (MapView) view.findViewById(R.id.fragment_camera_preview_map_view);
                MapViewLifecycleHelper mapDelegate = mapView.lifecycleHelper;
                // The thread policy is relaxed only around the delegate's create step and restored
                // in finally, even if the create throws.
                final StrictMode.ThreadPolicy originalPolicy = StrictMode.getThreadPolicy();
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(originalPolicy)
                        .permitAll()
                        .build());
                try {
                    mapDelegate.runOnDelegate(savedInstanceState, new CreateOp(mapDelegate, savedInstanceState));

                    // A null delegate after create means the map could not be created, and the
                    // view shows the library's Play services message.
                    if (mapDelegate.delegate == null) {
                        DeferredLifecycleHelper.showGooglePlayUnavailableMessage(mapView);
                    }
                } finally {
                    StrictMode.setThreadPolicy(originalPolicy);
                }
                mapDelegate.runOnDelegate(null, new StepOp(mapDelegate, 1));

                // getMapAsync must run on the main thread. This call throws otherwise, and the
                // outer catch logs it.
                Preconditions.checkMainThread("getMapAsync() must be called on the main thread");
                LifecycleDelegate mapReadyCallback = mapDelegate.delegate;
                // If the delegate already exists, the map is requested now. If not, the fragment
                // is queued as a pending callback.
                if (mapReadyCallback != null) {
                    ((MapViewDelegate) mapReadyCallback).getMapAsync(this);
                } else {
                    // Map not created yet: queue this fragment for the ready callback
                    mapDelegate.pendingCallbacks.add(this);
                }
            }
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }

    public final void autoFocusAndCapture() {
        try {
            try {
                // Up to API 32 the write-storage permission is checked, and from API 33 the
                // read-media-images permission. Without the permission the method returns
                // silently.
                if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.S_V2){
                    if(ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                } else {
                    if(ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
            } catch (Exception e) {
                // An exception in the check itself is only logged, and capture goes on.
                NVApplication.errorLogger.log(e);
            }
            Camera mCamera = (Camera) cameraController.camera;
            if (mCamera != null) {
                // In continuous-picture focus mode the photo is saved at once. In any other mode,
                // autoFocus runs first with a RefocusCallback.
                if (mCamera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    savePhoto();
                } else {
                    mCamera.autoFocus(new RefocusCallback(this));
                }
            }
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }


    public final void cycleMapType() {
        try {
            if (googleMap != null) {
                // Read the current map type from the map delegate
                int mapType;
                try {
                    // The current type is read through a raw binder call on the map delegate. A
                    // RemoteException is rethrown unchecked and caught by the outer handler.
                    BinderProxy mapDelegate = (GoogleMapDelegate) googleMap.delegate;
                    Parcel parcel = mapDelegate.transactAndReadReply(mapDelegate.obtainData(), 15);
                    mapType = parcel.readInt();
                    parcel.recycle();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                // Steps through types 1→2→3→4→1, so that 2 becomes 3, for example. Any other value
                // leaves the map type unchanged.
                if (mapType == 1) {
                    googleMap.setMapType(2);
                } else if (mapType == 2) {
                    googleMap.setMapType(3);
                } else if (mapType == 3) {
                    googleMap.setMapType(4);
                } else if (mapType == 4) {
                    googleMap.setMapType(1);
                }
            }
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }

    public final void updateGalleryThumbnail(boolean fadeOut) {
        try {
            // Update the preview image of the gallery button
            String path = hostActivity.bannerHelper.getPhotoUri(hostActivity.bannerHelper.photoPaths.size() - 1);
            if(path != null) {
                if(thumbnailLayout.getVisibility() != View.VISIBLE) {
                    thumbnailLayout.setVisibility(View.VISIBLE);
                }
                // A found photo makes the box visible and loads it. A null path hides the box with
                // GONE, so it takes no space.
                imageLoader.load(path).into(galleryThumbnail);
            } else {
                if(thumbnailLayout.getVisibility() != View.GONE) {
                    thumbnailLayout.setVisibility(View.GONE);
                }
            }

            // With fadeOut the overlay animates to fully opaque over 200 ms, and FadeOutListener
            // handles the end of the animation.
            if(fadeOut) {
                this.flashOverlay.animate().alpha(1f).setDuration(200).setInterpolator(new AccelerateInterpolator())
                        .setListener(new FadeOutListener(this)).start();
            }
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }

    public final Bitmap decodeSampledBitmap(Uri path) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // This first pass decodes only the bounds. The decoder sets outWidth and outHeight to
            // −1 when the stream cannot be decoded, and the method then returns null.
            opts.inJustDecodeBounds = true;
            opts.inDither = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // Get dimensions of the file
            InputStream inputStream = hostActivity.getContentResolver().openInputStream(path);
            BitmapFactory.decodeStream(inputStream, null, opts);
            inputStream.close();

            // Stop if the image could not be decoded
            if (opts.outWidth == -1 || opts.outHeight == -1) return null;

            // A new Options object drops inJustDecodeBounds, so the second pass decodes the
            // pixels.
            opts = new BitmapFactory.Options();
            // floor(1) is 1, and highestOneBit(1) is 1, so the sample size is 1 and the image
            // decodes at full resolution.
            int scaleFactor = (int) Math.floor(1);

            // Decode the full image
            opts.inSampleSize = Integer.highestOneBit(scaleFactor);
            if (opts.inSampleSize == 0) opts.inSampleSize = 1;

            opts.inDither = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

            inputStream = hostActivity.getContentResolver().openInputStream(path);
            // The stream is opened again because the first pass used up the previous one. Any
            // exception leaves bitmap null, and the method returns null.
            bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
            inputStream.close();
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
        return bitmap;
    }

    public final void addPreviewView() {
        try {
            // Preview
            cameraPreview = new GPUImageView(hostActivity);
            // Index 0 puts the preview beneath every other child of the container, so the bars and
            // buttons stay on top.
            previewContainer.addView(cameraPreview, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The controller draws into this view. onPause removes it, and the next onResume
            // creates a new one.
            cameraController.previewView = cameraPreview;
            // Each new preview needs its own touch listener, since the previous view is discarded.
            cameraPreview.setOnTouchListener(new FocusZoomTouchListener(this));
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }

    }

    public final void zoomIn() {
        try {
            if (googleMap != null) {
                // The step starts from the map's live zoom, so pinch changes are included. From
                // 15.3, one tap gives 16.3, which is stored for later reuse.
                mapZoomLevel = googleMap.getCameraPosition().zoom + 1f;
                googleMap.moveCamera(CameraUpdateFactory.zoomTo(mapZoomLevel));
            }
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }

    public final void zoomOut() {
        try {
            if (googleMap != null) {
                mapZoomLevel = googleMap.getCameraPosition().zoom - 1f;
                googleMap.moveCamera(CameraUpdateFactory.zoomTo(mapZoomLevel));
            }
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }

    public final void moveToCurrentLocation() {
        try {
            // The map is centered at a fixed zoom of 16, not at mapZoomLevel.
            if (lastLocation == null) return;
            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            if (googleMap != null) googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }



    public final void setupMap(GoogleMap map) {
        try {
            // The map is stored first, so other methods can use it even if a later step throws.
            googleMap = map;
            // The my-location layer is turned on only when both fine and coarse location are
            // granted, through a raw one-way binder call that writes 1.
            if ((ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                // Enable the my-location layer
                try {
                    BinderProxy mapDelegate = (GoogleMapDelegate) googleMap.delegate;
                    Parcel parcel = mapDelegate.obtainData();
                    parcel.writeInt(1);
                    mapDelegate.transactOneway(parcel, 22);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
            // Switch off two of the map's UI settings
            UiSettings uiSettings = googleMap.getUiSettings();
            // Two UI settings are switched off by writing 0 through one-way binder calls on the
            // settings delegate.
            try {
                BinderProxy settingsDelegate = (UiSettingsDelegate) uiSettings.delegate;
                Parcel parcel = settingsDelegate.obtainData();
                parcel.writeInt(0);
                settingsDelegate.transactOneway(parcel, 3);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            UiSettings uiSettings2 = googleMap.getUiSettings();
            try {
                BinderProxy settingsDelegate = (UiSettingsDelegate) uiSettings2.delegate;
                Parcel parcel = settingsDelegate.obtainData();
                parcel.writeInt(0);
                settingsDelegate.transactOneway(parcel, 18);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }

            // With a known location, the map centers there at mapZoomLevel. Otherwise
            // mapRetryRunnable is posted to run after 1000 ms.
            if (lastLocation != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), mapZoomLevel));
            } else {
                mapHandler.postDelayed(mapRetryRunnable, 1000);
            }
            // Inverted on purpose: mapRotationEnabled = true turns rotate gestures off, matching
            // toggleMapRotation.
            googleMap.getUiSettings().setRotateGesturesEnabled(!mapRotationEnabled);
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }

    public final String buildLocationShareText() {
        String shareText = "";
        try {
            // Returns an empty string when no location is known. Otherwise it returns a place-link
            // line with latitude and longitude joined by a comma, followed by a blank line.
            if (lastLocation == null) return "";
            // Coordinates use Double.toString, so a value under 0.001 in magnitude comes out in
            // exponent form, e.g. 1.0E-4.
            shareText += "Google maps link: https://google.com/maps/place/" + lastLocation.getLatitude() + "," + lastLocation.getLongitude() + "\n";
            shareText += "\n";
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
        return shareText;
    }

    public final void setupFilter() {
        try {
            LinkedList imageFilters = new LinkedList<>();
            // The vertex shader multiplies position by transformMatrix on the left and
            // orthographicMatrix on the right. updateZoomLevel later swaps in a scale matrix to
            // zoom the preview.
            String vertexShader = "" +
                    "attribute vec4 position;\n" +
                    " attribute vec4 inputTextureCoordinate;\n" +
                    " \n" +
                    " uniform mat4 transformMatrix;\n" +
                    " uniform mat4 orthographicMatrix;\n" +
                    " \n" +
                    " varying vec2 textureCoordinate;\n" +
                    " \n" +
                    " void main()\n" +
                    " {\n" +
                    "     gl_Position = transformMatrix * vec4(position.xyz, 1.0) * orthographicMatrix;\n" +
                    "     textureCoordinate = inputTextureCoordinate.xy;\n" +
                    " }";
            // The filter is kept in filterChain so that updateZoomLevel can update its matrix
            // uniform without rebuilding the group.
            filterChain = new GPUImageFilter(vertexShader);

            float[] flipMatrix = new float[16];
            // orthoM with bounds −1..1 on every axis leaves x and y as they are and negates z.
            Matrix.orthoM(flipMatrix, 0, -1, 1, -1, 1, -1, 1);
            filterChain.orthographicMatrix = flipMatrix;
            float[] transformMatrixDefault = new float[16];
            Matrix.setIdentityM(transformMatrixDefault, 0);
            // Identity until updateZoomLevel runs at the end of this method.
            filterChain.transformMatrix = transformMatrixDefault;

            imageFilters.add(filterChain);
            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup(imageFilters);
            // Each resume builds a new group for the new preview view, since the old view was
            // removed in onPause.
            cameraPreview.setFilter(filterGroup);

            updateZoomLevel();
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }



    public final void toggleMapRotation() {
        try {
            // The new value is saved at once, so the next first resume restores it.
            mapRotationEnabled = !mapRotationEnabled;
            SharedPreferences.Editor editor = hostActivity.getSharedPreferences("EkikDirectionCompassCamera", Context.MODE_PRIVATE).edit();
            editor.putBoolean("setMapRotation", mapRotationEnabled);
            editor.apply();
            if (mapRotationEnabled) {
                googleMap.getUiSettings().setRotateGesturesEnabled(false);
            } else {
                googleMap.getUiSettings().setRotateGesturesEnabled(true);
                // Re-centering uses lastLocation from the host's mainFragment. If that location is
                // null, the exception is logged after the preference is already saved and gestures
                // are already switched.
                LatLng targetPosition = new LatLng(hostActivity.mainFragment.lastLocation.getLatitude(), hostActivity.mainFragment.lastLocation.getLongitude());
                float zoom = hostActivity.mainFragment.mapZoomLevel;
                float tilt = 0;
                // Bearing 360 points the same way as 0, north-up, and tilt 0 gives a flat view.
                float bearing = 360;
                CameraPosition cameraPosition = new CameraPosition(targetPosition, zoom, tilt, bearing);
                hostActivity.mainFragment.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }

    public final void resizeOverlayViews() {
        try {
            int[] screenSize = new int[2];
            DisplayMetrics metrics = new DisplayMetrics();
            hostActivity.dialogHelper.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenSize[0] = metrics.widthPixels;
            screenSize[1] = metrics.heightPixels;
            // Sizes are fractions of screen height with integer truncation. For 2000 px, the
            // compass side is 660, the zoom label bottom margin 191 (191.4 truncated) and the
            // scale text top margin 99.
            int lateralSize = screenSize[1]*33/100;
            int zoomMarginLateral = lateralSize*29/100;
            int scaleMarginLateral = lateralSize*15/100;
            // The compass image becomes a square whose side is 33% of the screen height.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) centerButton.getLayoutParams();
            params.width = lateralSize;
            params.height = lateralSize;

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) zoomLabelView.getLayoutParams();

            params2.setMargins(0, 0, 0, zoomMarginLateral);

            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) scaleText.getLayoutParams();

            params3.setMargins(0,scaleMarginLateral, 0, 0);

        } catch (Exception e) {
            NVApplication.errorLogger.log(e);

        }
    }

    public final void savePhoto() {
        try {
            String album = requireContext().getResources().getString(R.string.media_stamp_type);
            // The name is the current epoch milliseconds plus ".jpg", so two captures in the same
            // millisecond would get the same name.
            String fileName = System.currentTimeMillis() + ".jpg";
            // THREAD_POOL_EXECUTOR lets the save run alongside other AsyncTasks instead of waiting
            // on the default serial executor.
            new PictureSaveTask(cameraPreview, album, fileName, zoomIndex, new PhotoSavedListener(this, album, fileName, 4)).
                    executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }

    public final void shareCoordinates(final double latitude, final double longitude) {
        try {
            // The latitude and longitude in each format are separated by four spaces.
            String dmsText = CoordinateFormat.formatDegreesMinutesSeconds(latitude, true) +
                    "    " + CoordinateFormat.formatDegreesMinutesSeconds(longitude, false);
            String decText = CoordinateFormat.formatDecimalDegrees(latitude) + "    " + CoordinateFormat.formatDecimalDegrees(longitude);
            String dmText = CoordinateFormat.formatDecimalDegreesMicro(latitude, true) + "    " + CoordinateFormat.formatDecimalDegreesMicro(longitude, false);
            String dmmText = CoordinateFormat.formatDecimalMinutes(latitude, true) + "    " + CoordinateFormat.formatDecimalMinutes(longitude, false);
            String ammText = CoordinateFormat.formatDecimalMinutesSeconds(latitude, true) + "    " + CoordinateFormat.formatDecimalMinutesSeconds(longitude, false);
            // Each Angle gets degrees plus radians. 0.017453292519943295 is π/180, so 45° becomes
            // about 0.7854.
            String utmText = UtmConverter.toUtm(new Angle(latitude, latitude*0.017453292519943295), new Angle(longitude, longitude*0.017453292519943295)).toString();
            String mgrsText = CoordinateFormat.toMgrs(latitude, longitude);
            // The list order (DMS, AMM, UTM, decimal, micro, DMM, MGRS) differs from the order the
            // strings are built in. subList(0, 7) keeps all seven.
            ArrayList<String> shareStrings = new ArrayList<String>(Arrays.asList(dmsText, ammText, utmText, decText, dmText, dmmText, mgrsText).subList(0, 7));
            // Task kind 1 receives the list, while the share buttons in onClick use kinds 2 and 3
            // with a single string.
            hostActivity.enqueueTask(1, shareStrings);
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }

    public final void updateZoomLevel() {
        try {
            // A null camera after onPause makes this throw. The error is logged and neither matrix
            // nor text changes.
            Camera.Parameters camParams = ((Camera) cameraController.camera).getParameters();
            // When zoom is not supported, the camera is left alone, and the restored currentScale
            // alone drives the preview scale below.
            if (camParams.isZoomSupported()) {
                List<Integer> zoomRatios = camParams.getZoomRatios();
                // A missing or empty ratio list is replaced by [100], meaning 1.0×.
                if(zoomRatios == null || zoomRatios.isEmpty()) {
                    zoomRatios = new ArrayList<>();
                    zoomRatios.add(100);
                }
                int actualZoom = 0;
                // The loop finds the interval of consecutive ratios that holds currentZoom and
                // counts up when none matches. With ratios [100,150,200,400] and zoom 1.8, it
                // stops at index 1 (1.5–2.0). With zoom 6, it ends at index 3.
                for (int i = 0; i < zoomRatios.size() - 1; i++) {
                    double minActualZoom = zoomRatios.get(i) / 100.0;
                    double maxActualZoom = zoomRatios.get(i + 1) / 100.0;
                    if(minActualZoom <= currentZoom && currentZoom <= maxActualZoom) {
                        actualZoom = i;
                        break;
                    }
                    else actualZoom++;

                }

                // Parameters are written back only when the index changes, which avoids a camera
                // update on each call.
                if(camParams.getZoom() != actualZoom) {
                    camParams.setZoom(actualZoom);
                    ((Camera) cameraController.camera).setParameters(camParams);
                }
                // Any index below the last counts as zoom the camera achieved, so the preview is
                // not scaled. With zoom 1.8 and index 1, the camera's 1.5× ratio is used at scale
                // 1.
                if(actualZoom < zoomRatios.size()-1) {
                    currentScale = 1.0f; // Real zoom achieved
                } else {
                    // Beyond the camera's largest ratio, scale the preview instead
                    float maxMatrixZoom = zoomRatios.get(actualZoom) / 100.0f;
                    // Past the largest ratio, the rest of the zoom becomes a preview scale. Zoom 6
                    // against a 4.0× maximum gives 6 / 4 = 1.5.
                    currentScale = currentZoom / maxMatrixZoom;
                }
            }

            float[] transformMatrix = new float[16];
            Matrix.setIdentityM(transformMatrix, 0);
            Matrix.scaleM(transformMatrix, 0, currentScale, currentScale, currentScale);
            filterChain.transformMatrix = transformMatrix;
            // The field is updated and the uniform is pushed as well, so a preview already drawing
            // picks up the new scale.
            filterChain.setUniformMatrix4f(filterChain.transformMatrixLocation, transformMatrix);
            // Locale.US fixes the decimal point, so 1.8 always shows as "1.8X" whatever the device
            // language.
            zoomText.setText(String.format(Locale.US, "%.1fX", currentZoom));
        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        }
    }


    @Override
    public final void onClick(View v) {
        try {
            // The view is disabled first, so taps during the 200 ms window are ignored. The
            // finally block posts the re-enable even when the action throws.
            v.setEnabled(false);
            if (v.getId() == R.id.fragment_camera_preview_share_info_button) {
                String locationDescription = buildLocationShareText();
                hostActivity.enqueueTask(3, locationDescription);
            } else if (v.getId() == R.id.fragment_camera_preview_share_loc_button) {
                String locationDescription = buildLocationShareText();
                hostActivity.enqueueTask(2, locationDescription);
            } else if (v.getId() == R.id.fragment_camera_preview_map_type_button) {
                cycleMapType();
            } else if (v.getId() == R.id.fragment_camera_preview_zoom_in_button) {
                zoomIn();
            } else if (v.getId() == R.id.fragment_camera_preview_zoom_out_button) {
                zoomOut();
            } else if (v.getId() == R.id.fragment_camera_preview_center_button) {
                moveToCurrentLocation();
            } else if (v.getId() == R.id.fragment_camera_preview_map_rotation_button) {
                toggleMapRotation();
            } else if (v.getId() == R.id.fragment_camera_preview_photo_button) {
                autoFocusAndCapture();
            } else if (v.getId() == R.id.fragment_camera_preview_gallery_box) {
                // With saved photos, the gallery is shown and then the photo view, with the
                // selected index set to −1. With none, only the gallery is shown.
                if(hostActivity.bannerHelper.photoPaths.size() > 0) {
                    hostActivity.showFragmentByTag("gallery_frg");
                    try {
                        hostActivity.selectedPhotoIndex = -1;
                        hostActivity.showFragmentByTag("photo_view_frg");
                    } catch (Exception e) {
                        NVApplication.errorLogger.log(e);
                    }
                } else {
                    hostActivity.showFragmentByTag("gallery_frg");
                }
            }
            // The "showAd" broadcast goes out after every click, whichever button it was.
            broadcast.LocalBroadcaster broadcaster = broadcast.LocalBroadcaster.getInstance(hostActivity);
            broadcaster.send(new Intent("showAd"));

        } catch (Exception e) {
            NVApplication.errorLogger.log(e);
        } finally {
            // Re-enable the clicked view shortly afterwards
            new Handler().postDelayed(new ViewRunnable(v, 3), 200);
        }
    }
}
