/*
 * Declares two notifications an implementer receives: acceptance and dismissal.
 */
package pl.obsalix.rodo;

public interface RodoCallback {

    void onAccepted();

    void onDismissed();
}
