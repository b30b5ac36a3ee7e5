// Stand-in for Google Play services maps' MapView delegate (obfuscated name e_2): owns the map and hands it to callbacks.
package y2;

import android.os.Bundle;

import com.google.android.gms.maps.OnMapReadyCallback;

public final class e_2 implements p2.c_2 {
    public final v0.h map;

    public e_2(v0.h map) {
        this.map = map;
    }

    public void h(OnMapReadyCallback callback) {
        callback.setupMap(map);
    }

    /** The map view starts drawing once created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        map.w.view.setWillNotDraw(false);
    }

    @Override
    public void onResume() {
        map.w.view.invalidate();
    }
}
