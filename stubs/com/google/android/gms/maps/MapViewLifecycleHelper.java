// Stand-in for Google Play services maps' MapView lifecycle helper: creates the map delegate and runs lifecycle steps on it.
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.LifecycleOp;
import com.google.android.gms.maps.internal.GoogleMapDelegate;
import android.os.Bundle;


import java.util.ArrayList;

public final class MapViewLifecycleHelper {
    public final MapView view;
    /** The created map delegate (a MapViewDelegate), null until the first step. */
    public LifecycleDelegate delegate;
    /** Callbacks waiting for the map; they get it when the delegate is created. */
    public final ArrayList<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    public MapViewLifecycleHelper(MapView view) {
        this.view = view;
    }

    /** Creates the delegate when there is none, then runs the step on it. */
    public void runOnDelegate(Bundle savedInstanceState, LifecycleOp op) {
        if (delegate == null) {
            MapViewDelegate created = new MapViewDelegate(new GoogleMap(new GoogleMapDelegate(view)));
            delegate = created;
            for (OnMapReadyCallback callback : pendingCallbacks) created.getMapAsync(callback);
            pendingCallbacks.clear();
        }
        op.run(delegate);
    }
}
