/*
 * Callbacks for a scroll starting, each movement step with its x and y deltas, and stopping.
 */
package pl.obsalix.obretor.views.observable;

public interface ScrollListener
{
	void onScrollStart();

	void onScrolled(int dx, int dy);

	void onScrollStop();
}
