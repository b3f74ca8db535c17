package pl.obsalix.obretor.views.observable;

/**
 * Receives the start of a scroll, each move from the old to the new scrollY, and its stop.
 */
public interface ScrollListener
{
	void onScrollStart();

	void onScrolled(int oldScrollY, int scrollY);

	void onScrollStop();
}
