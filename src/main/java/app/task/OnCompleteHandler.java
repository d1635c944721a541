/*
 * Callback that task users register to hear of completion, whether successful or failed.
 */
package app.task;

public interface OnCompleteHandler<TResult> {
    void onComplete(Task<TResult> task);
}
