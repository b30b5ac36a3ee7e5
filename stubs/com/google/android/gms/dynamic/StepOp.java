// Stand-in for Google Play services' numbered lifecycle step: step 1 is resume.
package com.google.android.gms.dynamic;

import com.google.android.gms.maps.MapViewLifecycleHelper;

public final class StepOp implements LifecycleOp {
    private final int step;

    public StepOp(MapViewLifecycleHelper lifecycle, int step) {
        this.step = step;
    }

    @Override
    public void run(LifecycleDelegate delegate) {
        if (step == 1) delegate.onResume();
    }
}
