/*
 * Completion hook that TaskImpl queues; each forwarder implements it to reach a user callback.
 */
package app.task;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
