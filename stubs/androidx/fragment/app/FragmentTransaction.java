// Stand-in for AndroidX's FragmentTransaction: the type of a transaction, and its Op, one fragment operation (1 add, 2 replace, 6 detach, 7 attach).
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    public static final class Op {
        final int cmd;
        final Fragment fragment;
        /** The fragments a replace took out, put back when it is popped. */
        final ArrayList<Fragment> removed = new ArrayList<>();

        public Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }
}
