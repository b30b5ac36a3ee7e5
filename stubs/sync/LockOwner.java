// Stand-in for a library class that guards its state with a monitor.
package sync;

public class LockOwner {
    public final Object lock = new Object();
}
