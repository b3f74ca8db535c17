package events;

import android.app.Activity;

/** Posted on the bus when an activity is destroyed; listeners bound to it let go of it. */
public final class ActivityDestroyedEvent {
    public final Activity activity;

    public ActivityDestroyedEvent(Activity activity) {
        this.activity = activity;
    }
}
