// Stand-in for Google Play services maps' GoogleMap (obfuscated name h): moves the camera and sets the map type on its delegate's state.
package v0;

import androidx.lifecycle.D_2;

import com.google.android.gms.maps.model.CameraPosition;

public final class h {
    public final z2.f_2 w;
    private final D_2 uiSettings = new D_2();

    public h(z2.f_2 w) {
        this.w = w;
    }

    public D_2 h() {
        return uiSettings;
    }

    /** Moves the camera. */
    public void b(a.a_2 update) {
        w.camera = update.apply(w.camera);
        w.view.postInvalidate();
    }

    /** Animates the camera; here it moves at once. */
    public void i(a.a_2 update) {
        b(update);
    }

    public void k(int mapType) {
        w.mapType = mapType;
        w.view.postInvalidate();
    }

    public CameraPosition g() {
        return w.camera;
    }
}
