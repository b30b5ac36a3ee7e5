// Stand-in for AndroidX's SavedStateRegistry: saves each registered provider's Bundle with the activity's state and hands it back on restore.
package savedstate;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StateRegistry {
    public interface Provider {
        Bundle saveState();
    }

    static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";
    final LinkedHashMap<String, Provider> providers = new LinkedHashMap<>();
    Bundle restored;

    public void registerProvider(String key, Provider provider) {
        providers.put(key, provider);
    }

    /** The Bundle saved under key, handed back once; null if none. */
    public Bundle consumeRestoredState(String key) {
        if (restored == null) return null;
        Bundle state = restored.getBundle(key);
        restored.remove(key);
        return state;
    }

    public void restore(Bundle savedInstanceState) {
        restored = savedInstanceState != null ? savedInstanceState.getBundle(KEY) : null;
    }

    public void save(Bundle outState) {
        Bundle all = new Bundle();
        for (Map.Entry<String, Provider> e : providers.entrySet()) all.putBundle(e.getKey(), e.getValue().saveState());
        outState.putBundle(KEY, all);
    }
}
