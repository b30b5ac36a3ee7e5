// Stand-in for kotlinx.coroutines' MutexImpl: a non-reentrant lock with one permit.
package sync;

import java.util.concurrent.Semaphore;

public final class MutexLock implements Lock {
    private final Semaphore permit = new Semaphore(1);

    @Override
    public void lock() {
        permit.acquireUninterruptibly();
    }

    @Override
    public void unlock() {
        permit.release();
    }
}
