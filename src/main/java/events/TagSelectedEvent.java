package events;

import android.app.Activity;

/** A search tag was chosen in the given activity; that activity opens the search results. */
public final class TagSelectedEvent {
    public final String query;
    public final Activity activity;

    public TagSelectedEvent(String query, Activity activity) {
        this.query = query;
        this.activity = activity;
    }
}
