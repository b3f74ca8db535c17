package events;

import android.app.Activity;

/** Posted on the bus when an activity is resumed. */
public final class ActivityResumedEvent {
    public final Activity activity;

    public ActivityResumedEvent(Activity activity) {
        this.activity = activity;
    }
}
