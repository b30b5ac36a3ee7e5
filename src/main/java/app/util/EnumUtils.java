package app.util;

import app.share.ShareEvent;

public final class EnumUtils {
    /**
     * The case number of the type in ShareObserver's switch: 1 shares the text through a chooser, 2
     * through the SMS composer, 0 does nothing.
     */
    public static int ordinalOf(ShareEvent.Type type) {
        switch (type) {
            case SHARE_INFO:
                return 1;
            case SHARE_LOCATION:
                return 2;
            default:
                return 0;
        }
    }
}
