// Stand-in for AndroidX's LifecycleOwner: has a lifecycle registry.
package androidx.lifecycle;

public interface LifecycleOwner {
    LifecycleRegistry getLifecycleRegistry();
}
