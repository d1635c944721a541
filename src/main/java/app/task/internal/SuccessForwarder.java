/*
 * Adapts an OnSuccessListener to the internal listener type, forwarding only successful,
 * non-canceled completions to the chosen executor, where the result is read and passed on.
 */
package app.task.internal;

import java.util.concurrent.Executor;

import app.task.OnCompleteListener;
import app.task.OnSuccessListener;
import app.task.Task;

public final class SuccessForwarder<TResult> implements OnCompleteListener<TResult> {
    private OnSuccessListener<TResult> listener;
    private Executor executor;
    private final Object lock = new Object();

    SuccessForwarder(Executor executor, OnSuccessListener<TResult> onSuccessListener) {
        this.listener = onSuccessListener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // Example: after trySetResult(r) the check passes and onSuccess receives r; a failed task
        // is filtered out here, so getResult never throws its wrapping exception on the executor.
        if (task.isSuccessful() && !task.isCanceled()) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (lock) {
                        if (listener != null) {
                            listener.onSuccess(task.getResult());
                        }
                    }
                }
            });
        }
    }
}
