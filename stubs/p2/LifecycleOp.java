// Stand-in for Google Play services' deferred lifecycle step, the type shared by g_2 and j_2: run on the created delegate.
package p2;

public interface LifecycleOp {
    void run(c_2 delegate);
}
