package events;

import android.app.Activity;

/** Posted on the bus when an activity is paused. */
public final class ActivityPausedEvent {
    public final Activity activity;

    public ActivityPausedEvent(Activity activity) {
        this.activity = activity;
    }
}
