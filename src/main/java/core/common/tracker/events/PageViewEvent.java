package core.common.tracker.events;

import app.analytics.IwaTracker;

/**
 * A page view (PAGE_VIEW then INFO); continuation keeps counting time from the earlier view.
 * The two further arguments (object type and id) are not used by the tracker's page views.
 */
public final class PageViewEvent implements Runnable {
    public final boolean continuation;
    public final String name;
    public final String title;
    public final Object objectType;
    public final Object objectId;

    public PageViewEvent(boolean continuation, String name, String title, Object objectType, Object objectId) {
        this.continuation = continuation;
        this.name = name;
        this.title = title;
        this.objectType = objectType;
        this.objectId = objectId;
    }

    @Override
    public void run() {
        IwaTracker.INSTANCE.trackPageView(name, title, continuation);
    }
}
