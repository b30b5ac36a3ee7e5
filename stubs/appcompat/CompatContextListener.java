// Stand-in for AppCompatActivity's context-available listener: hands the delegate its restored "androidx:appcompat" state.
package appcompat;

import android.content.Context;

public final class CompatContextListener {
    public final CompatActivity activity;

    public CompatContextListener(CompatActivity activity) {
        this.activity = activity;
    }

    /** Takes the restored state; the plain delegate here keeps nothing from it. */
    public void onContextAvailable(Context context) {
        activity.savedStateController.registry.consumeRestoredState("androidx:appcompat");
    }
}
