/*
 * Runs a thread pool in which every task passed to submit(Runnable) must be a PrioritizedRunnable,
 * which is wrapped in a PriorityFutureTask before execution. setPoolSize resizes the pool to a
 * fixed thread count.
 */
package image.loader;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityExecutor extends ThreadPoolExecutor {

    public final void setPoolSize(int maxThreads) {
        setCorePoolSize(maxThreads);
        setMaximumPoolSize(maxThreads);
    }

    @Override public final Future submit(Runnable task) {
        PriorityFutureTask futureTask;
        // The cast throws ClassCastException for any Runnable that is not a PrioritizedRunnable.
        futureTask = new PriorityFutureTask((PrioritizedRunnable) task);

        execute(futureTask);
        return futureTask;
    }

    public PriorityExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
}
