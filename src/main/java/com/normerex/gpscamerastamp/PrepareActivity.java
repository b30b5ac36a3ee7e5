/*
 * Hosts the app's screens as fragments swapped into one container, and sets up ads and user
 * consent when the stored ads-removed preference is false. Screens are chosen by tag through
 * showFragmentByTag, which creates each fragment once, caches it in a field and passes it to
 * showFragment for an animated transaction. The flow starts with the splash on first resume, moves
 * to the first page or the camera screen after permissions are granted, then to the gallery and
 * photo viewer. initComponents must run before getScheduler or enqueueTask can do anything,
 * because both read the shared task scheduler.
 */
package com.normerex.gpscamerastamp;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.internal.ads.ConsentFormHolder;
import consent.ConsentTask;

import callback.StateUpdate;

import savedstate.StateRegistry;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.prepare.AdListenerAdapter;
import app.prepare.AdLoadCallback;
import app.prepare.ShareObserver;

import app.stamp.StampApplication;
import app.stamp.StampHelper;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import settings.ConsentSettings;

import com.normerex.gpscamerastamp.observer.TaskScheduler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.camera.CameraPreviewFragment;

import appcompat.CompatActivity;
import appcompat.CompatContextListener;
import appcompat.CompatStateProvider;

import java.io.Serializable;
import java.util.ArrayList;

import photoviewer.PhotoFragment;

import receiver.ShowAdReceiver;

import tasks.TaskItem;

import consentcore.ConsentComponents;
import consentcore.ConsentExecutor;
import consentcore.ConsentProvider;
import consentcore.ConsentState;

public class PrepareActivity extends CompatActivity {

    public static final int initialPage = 0;
    public final ShowAdReceiver showAdReceiver;
    public InterstitialAd interstitialAd;
    public TaskScheduler taskScheduler;
    public MutableLiveData taskLiveData;
    public photopick.PhotoGridFragment galleryFragment;
    public PhotoFragment photoViewFragment;
    public splash.SplashFragment splashFragment;
    public firstpage.FirstPageFragment firstPageFragment;
    public StampHelper dialogHelper;
    public StampApplication bannerHelper;
    public int selectedPhotoIndex;
    public String pendingTag;
    public AdView adView;
    public AppOpenAd appOpenAd;
    public CameraPreviewFragment mainFragment;
    public ConsentState consentInformation;
    public ConsentFormHolder consentForm;
    public long lastUpdate;
    public final ShareObserver schedulerObserver;

    /**
     * Registers the saved-state provider and context listener in the constructor so that both are
     * in place before onCreate runs.
     */
    public PrepareActivity() {
        ((StateRegistry) savedStateController.registry).registerProvider("androidx:appcompat", new CompatStateProvider(this));

        addContextListener(new CompatContextListener(this));
        // -1 means no photo has been chosen yet; onPhotoSelected sets the real index before the
        // photo viewer is shown.
        selectedPhotoIndex = -1;
        pendingTag = null;
        showAdReceiver = new ShowAdReceiver(this, 4);
        schedulerObserver = new ShareObserver(this);
    }


    @Override
    public final void onBackPressed() {
        try {
            // Back is ignored unless the back stack holds two or more entries, so the first
            // stacked screen is never popped. For example, main then gallery gives 2 entries and
            // back pops the gallery, while main alone gives 1 and back does nothing.
            ArrayList backStack = mFragments.mHost.mFragmentManager.mBackStack;
            int backStackEntryCount = backStack != null ? backStack.size() : 0;
            if (backStackEntryCount <= 1) return;
            super.onBackPressed();
        } catch (Exception e) {
            NVApplication.logger.logException(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_prepare);
            // Lays content out behind the system bars; clearing the translucent-status flag below
            // lets the transparent status bar colour take effect.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            try {
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            } catch (Exception exception) {
                NVApplication.logger.logException(exception);
            }

            getWindow().setStatusBarColor(Color.TRANSPARENT);

            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.navigation_bar));

            // Runs before the ad setup so the scheduler and helpers already exist when consent
            // callbacks arrive.
            initComponents();
            adView = findViewById(R.id.adView);
            // Mode 0 on the shared preferences file; the same flag is read again in
            // onRequestPermissionsResult to pick the next screen.
            boolean isAdsRemoved = getSharedPreferences("EkikDirectionCompassCamera", initialPage).getBoolean("isAdsRemoved", false);
            if (!isAdsRemoved) {
                StateUpdate stateUpdate = new StateUpdate(this, 21);
                consentForm = new ConsentFormHolder(this, stateUpdate);
                initAds();
                // An interstitial is requested here only if consent is already ready; otherwise
                // nothing in this method loads one.
                if (consentInformation.isReady()) {
                    loadInterstitialAd();
                }
            }

            broadcast.LocalBroadcaster broadcastManager = broadcast.LocalBroadcaster.getInstance(this);
            IntentFilter filter = new IntentFilter("showAd");
            // The receiver listens for the "showAd" action, and onDestroy unregisters it against
            // the same broadcaster.
            broadcastManager.registerReceiver(showAdReceiver, filter);
        } catch (Exception exception) {
            NVApplication.logger.logException(exception);
        }
    }

    public void onPhotoSelected(View view) {
        try {
            // The clicked view's tag carries the photo index, for example 3, which is stored and
            // later copied into the viewer's startPosition so it opens at position 3.
            int intValue = (int) view.getTag();
            photopick.PhotoGridFragment photoGridFragment = galleryFragment;
            photoGridFragment.getClass();
            try {
                 photoGridFragment.activity.selectedPhotoIndex = intValue;
                 photoGridFragment.activity.showFragmentByTag("photo_view_frg");
            } catch (Exception exception) {
                NVApplication.logger.logException(exception);
            }
        } catch (Exception exception) {
            NVApplication.logger.logException(exception);
        }
    }

    /**
     * Builds a transaction on the activity's fragment manager with enter, exit and pop animations
     * and puts the fragment in R.id.fragment_container under frgName. When addToBackStack is true,
     * the fragment's toString becomes the back-stack entry name, which is what onBackPressed
     * counts. Any exception is logged, so a failed transaction shows nothing and does not crash.
     */
    public final void showFragment(Fragment fragment, String frgName, Boolean addToBackStack) {
        try {
            FragmentManager supportFragmentManager = mFragments.mHost.mFragmentManager;
            supportFragmentManager.getClass();
            BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
            transaction.mEnterAnim = R.anim.enter;
            transaction.mExitAnim = R.anim.exit;
            transaction.mPopEnterAnim = R.anim.pop_enter;
            transaction.mPopExitAnim = R.anim.pop_exit;
            transaction.doAddOp(R.id.fragment_container, fragment, frgName, 2);
            if (addToBackStack) {
                String backStateName = fragment.toString();
                if (!transaction.mAllowAddToBackStack) {
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }
                transaction.mAddToBackStack = true;
                transaction.mName = backStateName;
                transaction.commitInternal(true);
            } else {
                if (transaction.mAddToBackStack) {
                    throw new IllegalStateException("This transaction is already being added to the back stack");
                }
                transaction.mAllowAddToBackStack = false;
                transaction.commitInternal(true);
            }
        } catch (Exception exception) {
            NVApplication.logger.logException(exception);
        }
    }

    public final void showFragmentByTag(String frgName) {
        try {
            // Maps the tag to a case number; an unknown tag leaves -1, which matches no case, so
            // nothing is shown.
            int i = -1;
            switch (frgName) {
                case "splash_frg": i = 0; break;
                case "first_page_frg": i = 1; break;
                case "main_frg": i = 2; break;
                case "gallery_frg": i = 3; break;
                case "photo_view_frg": i = 4; break;
            }

            switch (i) {
                // The splash and first page are committed without a back-stack entry, while the
                // camera, gallery and photo views are stacked so back can return through them.
                case initialPage:
                    if (splashFragment == null) {
                        splashFragment = new splash.SplashFragment();
                    }
                    showFragment(splashFragment, frgName, false);
                    break;

                case 1:
                    if (firstPageFragment == null) {
                        firstPageFragment = new firstpage.FirstPageFragment();
                    }
                    showFragment(firstPageFragment, frgName, false);
                    break;
                case 2:
                    if (mainFragment == null) {
                        mainFragment = new CameraPreviewFragment();
                    }
                    showFragment(mainFragment, frgName, true);
                    break;

                case 3:
                    if (galleryFragment == null) {
                        galleryFragment = new photopick.PhotoGridFragment();
                    }
                    showFragment(galleryFragment, frgName, true);
                    break;

                case 4:
                    if (photoViewFragment == null) {
                        photoViewFragment = new PhotoFragment();
                    }
                    PhotoFragment photoFragment = photoViewFragment;
                    // The index is copied into the cached viewer before it is shown, so reusing
                    // the same fragment opens at the newly chosen photo.
                    int photoIndex = selectedPhotoIndex;
                    photoFragment.getClass();
                    try {
                        photoFragment.startPosition = photoIndex;
                    } catch (Exception exception) {
                        NVApplication.logger.logException(exception);
                    }
                    showFragment(photoViewFragment, frgName, true);
                    break;
            }
        } catch (Exception exception) {
            NVApplication.logger.logException(exception);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        try {
            super.onRequestPermissionsResult(i, strArr, iArr);
            // Only request code 101 is handled. Any non-zero grant result means some permission
            // was not granted, and the whole task is then closed.
            if (i != 101) {
                return;
            }
            for (int i2 : iArr) {
                if (i2 != 0) {
                    finishAffinity();
                    return;
                }
            }
            // With ads present the first page is shown; with ads removed the app goes straight to
            // the camera screen.
            boolean isAdsRemoved = getSharedPreferences("EkikDirectionCompassCamera", initialPage).getBoolean("isAdsRemoved", false);
            if (!isAdsRemoved) {
                showFragmentByTag("first_page_frg");
            } else {
                showFragmentByTag("main_frg");
            }
        } catch (Exception exception) {
            NVApplication.logger.logException(exception);
        }
    }

    @Override
    public final void onResume() {
        try {
            super.onResume();
            // The splash is shown only on the first resume, because showFragmentByTag creates the
            // splash fragment and later resumes find it set.
            if (splashFragment == null) {
                showFragmentByTag("splash_frg");
            }
        } catch (Exception exception) {
            NVApplication.logger.logException(exception);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            super.onDestroy();
            broadcast.LocalBroadcaster.getInstance(this).unregisterReceiver(showAdReceiver);
        } catch (Exception exception) {
            NVApplication.logger.logException(exception);
        }
    }

    /**
     * Returns null until initComponents has created the scheduler.
     */
    public final MutableLiveData getScheduler() {
        TaskScheduler taskScheduler = this.taskScheduler;
        return taskScheduler != null ? taskScheduler.liveData : null;
    }

    public final void initAds() {
        ConsentSettings params = new ConsentSettings(25);
        consentInformation = (ConsentState) ((ConsentProvider) ConsentComponents.from(this).consentProvider).provide();
        ShareObserver shareObserver = new ShareObserver(this);
        errors.FailureCallback onError = new errors.FailureCallback(21);
        // The updating flag is set under the consent state's own lock before the consent task is
        // queued. The task then runs on the consent executor with the share observer as the result
        // handler and the failure callback for errors.
        synchronized (consentInformation.lock) {
            consentInformation.updating = true;
        }
        ConsentComponents components = consentInformation.components;
        components.getClass();
        ((ConsentExecutor) components.executor).execute(new ConsentTask(components, this, params, shareObserver, onError, 5, false));
    }

    public final void initComponents() {
        try {
            // Each block is guarded by a null check, so repeated calls create nothing twice. The
            // scheduler must exist before its live data is read below.
            if (taskScheduler == null) {
                taskScheduler = new TaskScheduler(0);
                // Adding it to the lifecycle registry ties the scheduler to the activity
                // lifecycle, and the observer below receives its live-data updates only while the
                // activity is active.
                lifecycleRegistry.addObserver(taskScheduler);
            }

            if (taskLiveData == null) {
                taskLiveData = taskScheduler.liveData;
                taskLiveData.observe(this, schedulerObserver);
            }

            if (dialogHelper == null) {
                dialogHelper = new StampHelper();
                dialogHelper.activity = this;
            }

            if (bannerHelper == null) {
                bannerHelper = new StampApplication();
                bannerHelper.photoPaths = new ArrayList<>();
                bannerHelper.prepareActivity = this;
                // The helper receives its empty path list and activity reference before loadPhotos
                // runs.
                bannerHelper.loadPhotos();
            }

        } catch (Exception exception) {
            NVApplication.logger.logException(exception);
        }
    }

    public final void loadInterstitialAd() {
        try {
            // Returns early while an interstitial is already held, so only one is kept at a time.
            if (interstitialAd != null) return;

            AdListenerAdapter adListenerAdapter = new AdListenerAdapter(this);
            AdRequest.Builder request = new AdRequest.Builder(6);
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest(request), new AdLoadCallback(this, adListenerAdapter));
        } catch (Exception e) {
            NVApplication.logger.logException(e);
        }
    }

    /**
     * Wraps the id and payload in a TaskItem and appends it to the scheduler's pending list. If
     * initComponents has not run yet, the task is silently dropped.
     */
    public final void enqueueTask(int taskId, Serializable data) {
        try {
            TaskScheduler taskScheduler = this.taskScheduler;
            if (taskScheduler != null) {
                TaskItem taskItem = new TaskItem();
                taskItem.taskId = taskId;
                taskItem.data = data;

                try {
                    // Locks on the list itself, so this add is serialized with any other code that
                    // synchronizes on the same list.
                    synchronized (taskScheduler.pendingTasks) {
                        taskScheduler.pendingTasks.add(taskItem);
                    }
                } catch (Exception exception) {
                    NVApplication.logger.logException(exception);
                }
            }
        } catch (Exception exception) {
            NVApplication.logger.logException(exception);
        }
    }
}
