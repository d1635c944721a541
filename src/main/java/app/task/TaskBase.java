/*
 * Empty abstract base with only a public no-argument constructor.
 */
package app.task;

public abstract class TaskBase {

    public TaskBase() {
    }

}
