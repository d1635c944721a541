/*
 * Wraps a single Class reference, which getType returns.
 */
package app.plugin;

public class ComponentInfo {
    private Class<?> type;

    public Class<?> getType() {
        return type;
    }
}
