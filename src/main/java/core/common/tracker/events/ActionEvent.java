/*
 * Sends one user action to the IwaTracker singleton when run, for example from a handler; run
 * picks the plain event call or the call that also carries this event's own variables.
 */
package core.common.tracker.events;

import android.util.Pair;

import java.util.List;

import app.analytics.IwaTracker;

/**
 * A user action as an EVENT message (ec1..ec3), with custom variables for this one event when
 * given.
 */
public final class ActionEvent implements Runnable {
    public final List<Pair<String, String>> variables;
    public final String category;
    public final String action;
    public final String label;

    public ActionEvent(List<Pair<String, String>> variables, String category, String action, String label) {
        this.variables = variables;
        this.category = category;
        this.action = action;
        this.label = label;
    }

    @Override
    public void run() {
        // A null list selects the plain call; an empty but non-null list still takes the
        // custom-variables path.
        if (variables == null) {
            IwaTracker.INSTANCE.event(category, action, label);
        } else {
            IwaTracker.INSTANCE.eventWithCustomVariables(variables, category, action, label);
        }
    }
}
