// Stand-in for Google Play services maps' UiSettings (obfuscated name D_2): wraps the UI settings delegate.
package androidx.lifecycle;

public final class D_2 {
    public final z2.c_2 x = new z2.c_2();

    /** Rotate gestures on or off. */
    public void n(boolean enabled) {
        x.rotateGesturesEnabled = enabled;
    }
}
