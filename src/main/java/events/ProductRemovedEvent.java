package events;

import database.Link;

/** The user removed a shopping-list product in the given activity. */
public final class ProductRemovedEvent {
    public final Object activity;
    public final Link product;

    public ProductRemovedEvent(Object activity, Link product) {
        this.activity = activity;
        this.product = product;
    }
}
