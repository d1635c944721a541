/*
 * Adapts an OnFailureListener to the internal listener type, forwarding only failed, non-canceled
 * completions to the chosen executor, where the exception is read and passed on.
 */
package app.task.internal;

import java.util.concurrent.Executor;

import app.task.OnCompleteListener;
import app.task.OnFailureListener;
import app.task.Task;

public final class FailureForwarder<TResult> implements OnCompleteListener<TResult> {
    private final Object lock = new Object();
    private OnFailureListener listener;
    private Executor executor;

    FailureForwarder(Executor executor, OnFailureListener onFailureListener) {
        this.listener = onFailureListener;
        this.executor = executor;
    }


    @Override
    public final void onComplete(final Task<TResult> task) {
        // Example: after trySetException(e), isSuccessful and isCanceled are both false, so e is
        // delivered; after trySetResult nothing is posted at all.
        if (!task.isSuccessful() && !task.isCanceled()) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (lock) {
                        if (listener != null) {
                            listener.onFailure(task.getException());
                        }
                    }
                }
            });
        }
    }
}
