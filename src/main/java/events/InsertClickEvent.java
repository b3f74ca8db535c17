/*
 * A value object for one click on an insert link; every field is final and set once, and the
 * activity is held as Object, so readers cast it.
 */
package events;

import app.content.MediaItem;

/** A link inside an insert page was clicked. */
public final class InsertClickEvent {
    public final Object activity;
    public final String url;
    public final MediaItem insert;
    public final int pageNumber;

    public InsertClickEvent(Object activity, String url, MediaItem insert, int pageNumber) {
        this.activity = activity;
        this.url = url;
        this.insert = insert;
        this.pageNumber = pageNumber;
    }
}
