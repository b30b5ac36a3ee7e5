/*
 * Wraps a PrioritizedRunnable as a FutureTask, so a PriorityBlockingQueue can order it by its
 * action's request priority.
 */
package image.loader;

import java.util.concurrent.FutureTask;

/** The pool's queue entry: a higher request priority runs first. */
public final class PriorityFutureTask extends FutureTask<Object> implements Comparable<PriorityFutureTask> {

    public final PrioritizedRunnable runnable;

    public PriorityFutureTask(PrioritizedRunnable runnable) {
        super(runnable, null);
        this.runnable = runnable;
    }

    @Override public final int compareTo(PriorityFutureTask other) {
        // The order is reversed (other before this), so priority 5 sorts ahead of priority 1.
        return Integer.compare(other.runnable.action.request.priority, runnable.action.request.priority);
    }
}
