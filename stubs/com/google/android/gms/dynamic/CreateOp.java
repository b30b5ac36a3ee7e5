// Stand-in for Google Play services' create step: runs onCreate on the map delegate.
package com.google.android.gms.dynamic;

import com.google.android.gms.maps.MapViewLifecycleHelper;
import android.os.Bundle;

public final class CreateOp implements LifecycleOp {
    private final Bundle savedInstanceState;

    public CreateOp(MapViewLifecycleHelper lifecycle, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void run(LifecycleDelegate delegate) {
        delegate.onCreate(savedInstanceState);
    }
}
