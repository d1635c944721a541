/*
 * Contract for plugins that set themselves up from a Context and report their ComponentInfo list.
 */
package app.plugin;

import android.content.Context;

import java.util.List;

public interface ComponentRegistrar {
    void init(Context context);

    List<ComponentInfo> getComponents(Context context);
}
