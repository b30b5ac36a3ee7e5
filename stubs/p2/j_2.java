// Stand-in for Google Play services' numbered lifecycle step (obfuscated name j_2): step 1 is resume.
package p2;

public final class j_2 implements LifecycleOp {
    private final int step;

    public j_2(y2.f_2 lifecycle, int step) {
        this.step = step;
    }

    @Override
    public void run(c_2 delegate) {
        if (step == 1) delegate.onResume();
    }
}
