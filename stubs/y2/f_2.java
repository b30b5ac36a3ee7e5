// Stand-in for Google Play services maps' MapView lifecycle helper (obfuscated name f_2): creates the map delegate and runs lifecycle steps on it.
package y2;

import android.os.Bundle;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;

public final class f_2 {
    public final MapView view;
    /** The created map delegate (an e_2), null until the first step. */
    public p2.c_2 a;
    /** Callbacks waiting for the map; they get it when the delegate is created. */
    public final ArrayList<OnMapReadyCallback> i = new ArrayList<>();

    public f_2(MapView view) {
        this.view = view;
    }

    /** Creates the delegate when there is none, then runs the step on it. */
    public void d(Bundle savedInstanceState, p2.LifecycleOp op) {
        if (a == null) {
            e_2 delegate = new e_2(new v0.h(new z2.f_2(view)));
            a = delegate;
            for (OnMapReadyCallback callback : i) delegate.h(callback);
            i.clear();
        }
        op.run(a);
    }
}
