package core.common.tracker.events;

import app.analytics.IwaTracker;

/**
 * A scroll of the page. The tracker has no scroll message, so it goes out as an EVENT:
 * ("scroll", x, y, bottom) in pixels.
 */
public final class ScrollEvent implements Runnable {
    public final float x;
    public final float y;
    public final float bottom;

    public ScrollEvent(float x, float y, float bottom) {
        this.x = x;
        this.y = y;
        this.bottom = bottom;
    }

    @Override
    public void run() {
        IwaTracker.INSTANCE.event("scroll", String.valueOf(x), String.valueOf(y), String.valueOf(bottom));
    }
}
