/*
 * Static helpers that block on a task from a worker thread and run a Callable on the shared
 * background pool.
 */
package app.task;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import app.task.internal.TaskUtils;

public class Tasks {
    private static TaskUtils taskUtils = new TaskUtils();

    /**
     * The latch is released by listeners that run on the main executor, so awaiting on the main
     * thread would wait on itself; a task already complete skips the wait, and a failure surfaces
     * as ExecutionException.
     */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        TaskUtils.assertNotOnMainThread("await must not be called on the UI thread");
        if (task.isComplete()) {
            return TaskUtils.getResultOrThrow(task);
        }
        TaskUtils.BlockingListener<TResult> blockingListener = new TaskUtils.BlockingListener<>();
        task.addOnSuccessListener(blockingListener).addOnFailureListener(blockingListener);
        blockingListener.latch.await();
        return TaskUtils.getResultOrThrow(task);
    }

    public static <TResult> Task<TResult> callAsync(Callable<TResult> callable) {
        return taskUtils.runAsync(TaskExecutors.getIoExecutor(), callable);
    }
}
