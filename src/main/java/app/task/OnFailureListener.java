/*
 * Receives the exception of a task that completed with a failure.
 */
package app.task;

public interface OnFailureListener {

    void onFailure(Exception exc);
}
