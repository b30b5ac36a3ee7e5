// Stand-in for AndroidX's AppCompatActivity/FragmentActivity: a lifecycle owner with a saved-state registry and a fragment manager it drives with its own lifecycle.
package appcompat;

import androidx.fragment.app.FragmentHostCallback;
import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;

import savedstate.StateRegistry;

/**
 * Resume and pause reach only the fragment manager, and the registry sees just start, stop and
 * destroy, whereas AndroidX also moves its lifecycle through create, resume and pause.
 */
public class CompatActivity extends Activity implements LifecycleOwner {

    public static final class SavedStateController {
        public final StateRegistry registry = new StateRegistry();
    }

    public static final class FragmentController {
        public final FragmentHostCallback mHost;

        FragmentController(Activity activity) {
            mHost = new FragmentHostCallback(activity);
        }
    }

    public final SavedStateController savedStateController = new SavedStateController();
    public final FragmentController mFragments = new FragmentController(this);
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    final ArrayList<CompatContextListener> contextListeners = new ArrayList<>();

    /** Runs when the activity gets its context, before onCreate's body. */
    public final void addContextListener(CompatContextListener listener) {
        // Only stored, so one added after onCreate never runs, whereas AndroidX calls it at once.
        contextListeners.add(listener);
    }

    @Override
    public LifecycleRegistry getLifecycleRegistry() {
        return lifecycleRegistry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedStateController.registry.restore(savedInstanceState);
        for (CompatContextListener l : contextListeners) l.onContextAvailable(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.moveTo(LifecycleRegistry.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.mHost.mFragmentManager.setResumed(true);
    }

    @Override
    protected void onPause() {
        mFragments.mHost.mFragmentManager.setResumed(false);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.moveTo(LifecycleRegistry.STOPPED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.moveTo(LifecycleRegistry.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateController.registry.save(outState);
    }

    /** Pops the fragment back stack; with it empty, the activity goes back as usual. */
    @Override
    public void onBackPressed() {
        if (!mFragments.mHost.mFragmentManager.pop()) super.onBackPressed();
    }
}
