// Stand-in for AndroidX's Fragment (obfuscated name p_2): a screen part with its own view, attached to and driven by a fragment manager (G_2).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class p_2 {
    /** Set by M and L: the super method was called. */
    public boolean Z;
    /** Its view, as E made it. */
    public View b0;
    /** The manager it was added to. */
    public G_2 O_3;
    /** Menu visible. */
    public boolean Y = true;

    Context host;
    String tag;
    int containerId;
    boolean detached, resumed, userVisible = true;

    /** Attached to its host. */
    public void C(Context context) {}

    /** Makes its view; null for none. */
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Its view was made. */
    public void Q(View view, Bundle savedInstanceState) {}

    /** Resumed. */
    public void M() {
        Z = true;
    }

    /** Paused. */
    public void L() {
        Z = true;
    }

    public final Context U() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return host;
    }

    /** User-visible hint. */
    public void Y(boolean visible) {
        userVisible = visible;
    }

    public void startActivity(Intent intent) {
        U().startActivity(intent);
    }
}
