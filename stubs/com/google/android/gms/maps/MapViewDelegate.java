// Stand-in for Google Play services maps' MapView delegate: owns the map and hands it to callbacks.
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.LifecycleDelegate;
import android.os.Bundle;


public final class MapViewDelegate implements LifecycleDelegate {
    public final GoogleMap map;

    public MapViewDelegate(GoogleMap map) {
        this.map = map;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.setupMap(map);
    }

    /** The map view starts drawing once created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        map.delegate.view.setWillNotDraw(false);
    }

    @Override
    public void onResume() {
        map.delegate.view.invalidate();
    }
}
