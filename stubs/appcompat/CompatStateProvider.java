// Stand-in for AppCompatActivity's saved-state provider ("androidx:appcompat"): saves the appcompat delegate's state.
package appcompat;

import android.os.Bundle;

import savedstate.StateRegistry;

public final class CompatStateProvider implements StateRegistry.Provider {
    public final CompatActivity activity;

    public CompatStateProvider(CompatActivity activity) {
        this.activity = activity;
    }

    /** No delegate state (such as a local night mode) exists here, so the Bundle is empty. */
    @Override
    public Bundle saveState() {
        return new Bundle();
    }
}
