// Stand-in for Google Play services maps' CameraUpdate and CameraUpdateFactory (obfuscated name a_2): a change applied to the camera position.
package a;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class a_2 {
    /** A full position, or else a zoom with an optional new target (null keeps the target). */
    private final CameraPosition position;
    private final LatLng target;
    private final float zoom;

    private a_2(CameraPosition position, LatLng target, float zoom) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
    }

    public static a_2 s(LatLng target, float zoom) {
        return new a_2(null, target, zoom);
    }

    public static a_2 r(CameraPosition position) {
        return new a_2(position, null, 0);
    }

    public static a_2 L(float zoom) {
        return new a_2(null, null, zoom);
    }

    /** The camera position after this update, from the current one; tilt and bearing are kept. */
    public CameraPosition apply(CameraPosition current) {
        if (position != null) return position;
        return new CameraPosition(target != null ? target : current.target, zoom, current.tilt, current.bearing);
    }
}
