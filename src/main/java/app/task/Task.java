/*
 * Read side of an asynchronous result: callers poll its state or attach success, failure and
 * completion callbacks, and each adder returns a Task so registrations can be chained, as
 * Tasks.await does.
 */
package app.task;

public abstract class Task<TResult> {

    public abstract Task<TResult> addOnCompleteListener(OnCompleteHandler<TResult> onCompleteHandler);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener onFailureListener);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> onSuccessListener);

    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();
}
