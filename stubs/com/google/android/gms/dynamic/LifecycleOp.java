// Stand-in for Google Play services' deferred lifecycle step, the type shared by CreateOp and StepOp: run on the created delegate.
package com.google.android.gms.dynamic;

public interface LifecycleOp {
    void run(LifecycleDelegate delegate);
}
