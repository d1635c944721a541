/*
 * Support for Tasks: a latch listener that await blocks on, result extraction that turns failure
 * into ExecutionException, a main-thread check, and a routine that runs a Callable on an executor
 * and exposes its outcome as a task.
 */
package app.task.internal;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import app.task.OnFailureListener;
import app.task.OnSuccessListener;
import app.task.Task;
import app.task.TaskCompletionSource;

public final class TaskUtils {

    public final static class BlockingListener<TResult> implements OnFailureListener, OnSuccessListener<TResult> {
        /**
         * A count of one, so whichever of success or failure fires first releases the waiting
         * thread.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onFailure(Exception exc) {
            this.latch.countDown();
        }

        @Override
        public final void onSuccess(TResult tresult) {
            this.latch.countDown();
        }
    }

    public static <TResult> TResult getResultOrThrow(Task<TResult> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    public static void assertNotOnMainThread(String str) {
        // A thread without a looper has a null myLooper, which differs from the main looper, so
        // plain worker threads pass.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(str);
        }
    }

    public final <TResult> Task<TResult> runAsync(Executor executor, final Callable<TResult> callable) {
        final TaskCompletionSource<TResult> completionSource = new TaskCompletionSource<>();
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // An exception from call() becomes the task's failure instead of escaping
                        // into the pool thread.
                        completionSource.setResult(callable.call());
                    } catch (Exception exc) {
                        completionSource.setException(exc);
                    }
                }
            });
        } catch (Exception exc) {
            // If the executor refuses the runnable, as a ThreadPoolExecutor does with
            // RejectedExecutionException, the task fails with that exception rather than staying
            // pending.
            completionSource.setException(exc);
        }
        return completionSource.getTask();
    }
}
