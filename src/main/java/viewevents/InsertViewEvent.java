package viewevents;

import app.content.Issue;

/** A paper was viewed (opened in the reader). */
public final class InsertViewEvent {
    public final Issue paper;

    public InsertViewEvent(Issue paper) {
        this.paper = paper;
    }
}
