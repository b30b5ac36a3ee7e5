package app.share;

import java.io.Serializable;

/**
 * One task handed from the task scheduler to the live data's observers.
 */
public final class ShareEvent {
    /** In task id order: task 1 is COORDINATES, 2 SHARE_LOCATION, 3 SHARE_INFO, 4 PHOTO_SAVED. */
    public enum Type { COORDINATES, SHARE_LOCATION, SHARE_INFO, PHOTO_SAVED }

    public final Type type;
    public final Serializable payload;

    public ShareEvent(Type type, Serializable payload) {
        this.type = type;
        this.payload = payload;
    }
}
