// Stand-in for Google Play services maps' UiSettings: wraps the UI settings delegate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.UiSettingsDelegate;

public final class UiSettings {
    public final UiSettingsDelegate delegate = new UiSettingsDelegate();

    /** Rotate gestures on or off. */
    public void setRotateGesturesEnabled(boolean enabled) {
        delegate.rotateGesturesEnabled = enabled;
    }
}
