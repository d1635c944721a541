/*
 * Single-assignment task: completed, result and exception sit behind one lock and are set once by
 * trySetResult or trySetException, which then runs the queued listeners in registration order and
 * drops the queue. Listeners added after completion are called straight away instead. Each public
 * adder wraps the user callback in a forwarder that picks the executor, so the queue holds only
 * internal listeners.
 */
package app.task.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.task.OnCompleteHandler;
import app.task.OnCompleteListener;
import app.task.OnFailureListener;
import app.task.OnSuccessListener;
import app.task.Task;
import app.task.TaskExecutors;

public final class TaskImpl<TResult> extends Task<TResult> {
    /**
     * Turned true at most once, only inside trySetResult or trySetException.
     */
    private boolean completed;
    /**
     * Read without the lock in isCanceled, so volatile keeps writes visible across threads.
     */
    private volatile boolean canceled;
    private TResult result;
    private Exception exception;

    private final Object lock = new Object();
    /**
     * Pending listeners in registration order; set to null once they have run, which is safe
     * because enqueueListener adds only while completed is false under the same lock.
     */
    private List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    public TaskImpl() {

    }

    // Queues the listener, or calls it at once if the task has already completed.
    private Task<TResult> enqueueListener(OnCompleteListener<TResult> listener) {
        boolean complete;
        synchronized (this.lock) {
            complete = isComplete();
            if (!complete) {
                this.listeners.add(listener);
            }
        }
        // Runs after the lock is released, on the registering thread; a late listener never enters
        // the queue, which notifyListeners has already cleared.
        if (complete) {
            listener.onComplete(this);
        }
        return this;
    }

    /**
     * Runs with the lock held, on the thread that completed the task; a RuntimeException from one
     * listener skips the rest and reaches the caller of trySetResult or trySetException, with the
     * task already marked complete.
     */
    private void notifyListeners() {
        synchronized (lock) {
            for (OnCompleteListener<TResult> listener : listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
            this.listeners = null;
        }
    }

    /**
     * The public adders deliver through the main looper; the addOn...ListenerOn methods take any
     * executor.
     */
    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteHandler<TResult> onCompleteHandler) {
        return addOnCompleteListenerOn(TaskExecutors.getMainExecutor(), onCompleteHandler);
    }

    @Override
    public final Task<TResult> addOnFailureListener(OnFailureListener onFailureListener) {
        return addOnFailureListenerOn(TaskExecutors.getMainExecutor(), onFailureListener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> onSuccessListener) {
        return addOnSuccessListenerOn(TaskExecutors.getMainExecutor(), onSuccessListener);
    }

    @Override
    public final Exception getException() {
        Exception exception;
        synchronized (this.lock) {
            exception = this.exception;
        }
        return exception;
    }

    /**
     * Rethrows a stored failure wrapped in RuntimeException; before completion it returns null, as
     * result is still unset.
     */
    @Override
    public final TResult getResult() {
        TResult tResult;
        synchronized (this.lock) {
            if (this.exception != null) {
                throw new RuntimeException(this.exception);
            }
            tResult = this.result;
        }
        return tResult;
    }

    @Override
    public final boolean isCanceled() {
        return this.canceled;
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            z = this.completed;
        }
        return z;
    }

    /**
     * trySetException(null) therefore yields a successful task whose result is null.
     */
    @Override
    public final boolean isSuccessful() {
        boolean z;
        synchronized (this.lock) {
            z = this.completed && !isCanceled() && this.exception == null;
        }
        return z;
    }

    /**
     * First completion wins: once completed is true, this and trySetResult do nothing; notifyAll
     * wakes any thread waiting on the lock before the listeners run.
     */
    public final void trySetException(Exception exc) {
        synchronized (this.lock) {
            if (!this.completed) {
                this.completed = true;
                this.exception = exc;
                this.lock.notifyAll();
                notifyListeners();
            }
        }
    }

    public final void trySetResult(TResult tResult) {
        synchronized (this.lock) {
            if (!this.completed) {
                this.completed = true;
                this.result = tResult;
                this.lock.notifyAll();
                notifyListeners();
            }
        }
    }

    public final Task<TResult> addOnCompleteListenerOn(Executor executor, OnCompleteHandler<TResult> onCompleteHandler) {
        return enqueueListener(new CompleteForwarder<>(executor, onCompleteHandler));
    }

    public final Task<TResult> addOnFailureListenerOn(Executor executor, OnFailureListener onFailureListener) {
        return enqueueListener(new FailureForwarder<>(executor, onFailureListener));
    }

    public final Task<TResult> addOnSuccessListenerOn(Executor executor, OnSuccessListener<TResult> onSuccessListener) {
        return enqueueListener(new SuccessForwarder<TResult>(executor, onSuccessListener));
    }
}
