/*
 * Producer side of a task: it owns one TaskImpl, hands it out as a Task and completes it; only the
 * first setResult or setException takes effect.
 */
package app.task;

import app.task.internal.TaskImpl;

public class TaskCompletionSource<TResult> {

    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return this.task;
    }

    public void setException(Exception e) {
        this.task.trySetException(e);
    }

    public void setResult(TResult tResult) {
        this.task.trySetResult(tResult);
    }
}
