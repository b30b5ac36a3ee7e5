// Stand-in for AndroidX's LifecycleRegistry: keeps its owner's state and tells the observers of each change.
package androidx.lifecycle;

import java.util.ArrayList;

public final class LifecycleRegistry {
    public static final int STARTED = 1, STOPPED = 2, DESTROYED = 3;

    public final LifecycleOwner owner;
    final ArrayList<LifecycleObserver> observers = new ArrayList<>();
    int state;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** Adds an observer and brings it up to the current state; a destroyed owner takes none. */
    public void addObserver(LifecycleObserver observer) {
        if (state == DESTROYED) return;
        observers.add(observer);
        if (state == STARTED) observer.onStart(owner);
    }

    public boolean isDestroyed() {
        return state == DESTROYED;
    }

    /** Called by the owner on each change; after destroy no observer is kept. */
    public void moveTo(int newState) {
        state = newState;
        for (LifecycleObserver o : new ArrayList<>(observers)) {
            if (newState == STARTED) o.onStart(owner);
            else if (newState == STOPPED) o.onStop(owner);
            else o.onDestroy(owner);
        }
        if (newState == DESTROYED) observers.clear();
    }
}
