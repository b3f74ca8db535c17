package events;

import android.content.Context;

import database.Link;

/** A shopping-list product's bought flag was toggled in the given activity. */
public final class StoreUpdatedEvent {
    public final Link product;
    public final Context activity;

    public StoreUpdatedEvent(Link product, Context activity) {
        this.product = product;
        this.activity = activity;
    }
}
