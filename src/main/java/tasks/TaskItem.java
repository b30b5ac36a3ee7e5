package tasks;

import java.io.Serializable;

/**
 * A task waiting in TaskScheduler.pendingTasks.
 */
public final class TaskItem {
    public int taskId;
    public Serializable data;
}
