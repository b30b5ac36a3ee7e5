// Stand-in for AndroidX's BackStackRecord: a fragment transaction, run at once by its manager on commit.
package androidx.fragment.app;

import java.util.ArrayList;

public final class BackStackRecord extends FragmentTransaction {
    public final FragmentManager mManager;
    /** Enter, exit, pop-enter and pop-exit animation ids (0 for none). */
    public int mEnterAnim, mExitAnim, mPopEnterAnim, mPopExitAnim;
    /** Add to back stack; back stack allowed; back stack name. */
    public boolean mAddToBackStack, mAllowAddToBackStack = true;
    public String mName;
    final ArrayList<FragmentTransaction.Op> mOps = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    public void doAddOp(int containerId, Fragment fragment, String tag, int cmd) {
        fragment.containerId = containerId;
        fragment.tag = tag;
        addOp(new FragmentTransaction.Op(cmd, fragment));
    }

    public void addOp(FragmentTransaction.Op op) {
        mOps.add(op);
    }

    /** Commits: the manager runs it now. */
    public void commitInternal(boolean allowStateLoss) {
        mManager.execSingleAction(this, allowStateLoss);
    }
}
