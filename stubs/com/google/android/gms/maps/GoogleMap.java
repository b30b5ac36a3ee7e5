// Stand-in for Google Play services maps' GoogleMap: moves the camera and sets the map type on its delegate's state.
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.GoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMap {
    public final GoogleMapDelegate delegate;
    private final UiSettings uiSettings = new UiSettings();

    public GoogleMap(GoogleMapDelegate delegate) {
        this.delegate = delegate;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Moves the camera. */
    public void moveCamera(CameraUpdate update) {
        delegate.camera = update.apply(delegate.camera);
        delegate.view.postInvalidate();
    }

    /** Animates the camera; here it moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMapType(int mapType) {
        delegate.mapType = mapType;
        delegate.view.postInvalidate();
    }

    public CameraPosition getCameraPosition() {
        return delegate.camera;
    }
}
