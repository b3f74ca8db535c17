package events;

import android.app.Activity;

/** Asks the given activity to finish. */
public final class ActivityFinishEvent {
    public final Activity activity;

    public ActivityFinishEvent(Activity activity) {
        this.activity = activity;
    }
}
