package observers;

import androidx.lifecycle.Observer;

/**
 * The camera screen's observer of the task live data. It acts on nothing; it only keeps the
 * screen subscribed.
 */
public final class StateObserver implements Observer {

    /** The int is the caller's code and selects nothing here. */
    public StateObserver(int code) {}

    @Override
    public void onChanged(Object value) {}
}
