// Stand-in for AndroidX's FragmentTransaction.Op (obfuscated name N_2): one fragment operation (1 add, 2 replace, 6 detach, 7 attach).
package androidx.fragment.app;

import java.util.ArrayList;

public final class N_2 {
    final int cmd;
    final p_2 fragment;
    /** The fragments a replace took out, put back when it is popped. */
    final ArrayList<p_2> removed = new ArrayList<>();

    public N_2(int cmd, p_2 fragment) {
        this.cmd = cmd;
        this.fragment = fragment;
    }
}
