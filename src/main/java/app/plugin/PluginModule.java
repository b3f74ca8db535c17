/*
 * Describes a routing module by its routes, parent module and type.
 */
package app.plugin;

import routing.Route;

public interface PluginModule {

    Route[] getRoutes();

    PluginModule getParent();

    Class<?> getType();

}
