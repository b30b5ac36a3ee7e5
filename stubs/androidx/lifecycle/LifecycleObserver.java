// Stand-in for AndroidX's DefaultLifecycleObserver: told when its owner is started, stopped and destroyed.
package androidx.lifecycle;

public interface LifecycleObserver {
    default void onStart(LifecycleOwner owner) {}

    default void onStop(LifecycleOwner owner) {}

    default void onDestroy(LifecycleOwner owner) {}
}
