/*
 * Four named view kinds, ordinals 0 to 3 in declaration order.
 */
package pl.obsalix.rodo;

public enum RodoView2 {
    SPLASH_ACCEPT_VIEW,
    SETTINGS_VIEW,
    SPLASH_ENABLE_ALL_VIEW,
    DYNAMIC_VIEW
}
