// Stand-in for AndroidX's Fragment: a screen part with its own view, attached to and driven by a fragment manager (FragmentManager).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Set by onResume and onPause: the super method was called. */
    public boolean mCalled;
    /** Its view, as onCreateView made it. */
    public View mView;
    /** The manager it was added to. */
    public FragmentManager mFragmentManager;
    /** Menu visible. */
    public boolean mMenuVisible = true;

    Context host;
    String tag;
    int containerId;
    boolean detached, resumed, userVisible = true;

    /** Attached to its host. */
    public void onAttach(Context context) {}

    /** Makes its view; null for none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Its view was made. */
    public void onViewCreated(View view, Bundle savedInstanceState) {}

    /** Resumed. */
    public void onResume() {
        mCalled = true;
    }

    /** Paused. */
    public void onPause() {
        mCalled = true;
    }

    public final Context requireContext() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return host;
    }

    /** User-visible hint. */
    public void setUserVisibleHint(boolean visible) {
        userVisible = visible;
    }

    public void startActivity(Intent intent) {
        requireContext().startActivity(intent);
    }
}
