// Stand-in for AndroidX's BackStackRecord (obfuscated name a_2): a fragment transaction, run at once by its manager on commit.
package androidx.fragment.app;

import java.util.ArrayList;

public final class a_2 {
    public final G_2 q;
    /** Enter, exit, pop-enter and pop-exit animation ids (0 for none). */
    public int b, c, d, e;
    /** Add to back stack; back stack allowed; back stack name. */
    public boolean g, h = true;
    public String i;
    final ArrayList<N_2> ops = new ArrayList<>();

    public a_2(G_2 q) {
        this.q = q;
    }

    public void e(int containerId, p_2 fragment, String tag, int cmd) {
        fragment.containerId = containerId;
        fragment.tag = tag;
        b(new N_2(cmd, fragment));
    }

    public void b(N_2 op) {
        ops.add(op);
    }

    /** Commits: the manager runs it now. */
    public void d(boolean allowStateLoss) {
        q.y(this, allowStateLoss);
    }
}
