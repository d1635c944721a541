/*
 * Holds one process-wide set of executors created when the class loads: an inline executor, a
 * background pool for callAsync work, and a main-looper executor that TaskImpl uses by default for
 * callbacks.
 */
package app.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.task.internal.TaskThreadPools;

public final class TaskExecutors {
    private static final TaskExecutors INSTANCE = new TaskExecutors();
    private final Executor directExecutor = new DirectExecutor();
    private final ExecutorService ioExecutor = TaskThreadPools.createBackgroundExecutor();
    private final Executor mainExecutor = TaskThreadPools.getMainThreadExecutor();

    private TaskExecutors() {

    }

    /**
     * Package-private, so only app.task code such as Tasks.callAsync submits work to the pool.
     */
    static ExecutorService getIoExecutor() {
        return INSTANCE.ioExecutor;
    }

    public static Executor getMainExecutor() {
        return INSTANCE.mainExecutor;
    }

    // Runs each task on the calling thread.
    static final class DirectExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            runnable.run();
        }
    }
}
