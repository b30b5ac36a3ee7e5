// Stand-in for Google Play services' create step (obfuscated name g_2): runs onCreate on the map delegate.
package p2;

import android.os.Bundle;

public final class g_2 implements LifecycleOp {
    private final Bundle savedInstanceState;

    public g_2(y2.f_2 lifecycle, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void run(c_2 delegate) {
        delegate.onCreate(savedInstanceState);
    }
}
