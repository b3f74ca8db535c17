package routing;

/**
 * A route that a plugin module exposes (app.plugin.PluginModule.getRoutes).
 */
public interface Route {
}
