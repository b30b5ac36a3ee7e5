package app.callback;

/**
 * Receiver of LocationUpdater's fixes: target is the camera fragment they go to.
 */
public class LocationCallback {
    public Object target;
}
