// Stand-in for AndroidX's MutableLiveData: holds a value and hands each new one, on the main thread, to the observers whose owner is started.
package androidx.lifecycle;

import java.util.ArrayList;

public class MutableLiveData {
    final ArrayList<Bound> bounds = new ArrayList<>();
    Object value;
    int version;

    /** Observes while owner is started; the observer is dropped when owner is destroyed. */
    public void observe(LifecycleOwner owner, Observer observer) {
        LifecycleRegistry registry = owner.getLifecycleRegistry();
        if (registry.isDestroyed()) return;
        Bound bound = new Bound(observer);
        bounds.add(bound);
        // A started owner starts the new observer at once, which delivers the latest value.
        registry.addObserver(bound);
    }

    /** Sets the value and delivers it to the active observers; call on the main thread. */
    public void setValue(Object v) {
        value = v;
        version++;
        for (Bound b : new ArrayList<>(bounds)) b.deliver();
    }

    public Object getValue() {
        return value;
    }

    final class Bound implements LifecycleObserver {
        final Observer observer;
        boolean active;
        int seen;

        Bound(Observer observer) {
            this.observer = observer;
        }

        void deliver() {
            if (active && seen < version) {
                seen = version;
                observer.onChanged(value);
            }
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            active = true;
            deliver();
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            active = false;
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            active = false;
            bounds.remove(this);
        }
    }
}
