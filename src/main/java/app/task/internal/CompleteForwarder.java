/*
 * Adapts a user OnCompleteHandler to the internal listener type, handing every completion,
 * successful or failed, to the chosen executor.
 */
package app.task.internal;

import java.util.concurrent.Executor;

import app.task.OnCompleteHandler;
import app.task.OnCompleteListener;
import app.task.Task;

public final class CompleteForwarder<TResult> implements OnCompleteListener<TResult> {
    private final Object lock = new Object();
    private OnCompleteHandler<TResult> listener;
    Executor executor;

    CompleteForwarder(Executor executor, OnCompleteHandler<TResult> onCompleteHandler) {
        this.listener = onCompleteHandler;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // The handler runs on the executor, not on the completing thread; the forwarder's own lock
        // keeps two deliveries from running the handler at the same time.
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }
}
