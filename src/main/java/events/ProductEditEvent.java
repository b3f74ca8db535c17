package events;

import database.Link;

/**
 * Asks the activity that posted it to show the name editor for a shopping-list product. The
 * product is read as product or item, the activity as activity or source.
 */
public final class ProductEditEvent {
    public final Link product;
    public final Link item;
    public final Object activity;
    public final Object source;

    public ProductEditEvent(Link product, Object activity) {
        this.product = product;
        this.item = product;
        this.activity = activity;
        this.source = activity;
    }
}
