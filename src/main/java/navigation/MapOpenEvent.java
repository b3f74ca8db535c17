package navigation;

import shops.CategoryPaper;

/** Asks to show the way to the nearest store of the shop; the shop is read as shop or destination. */
public final class MapOpenEvent {
    public final CategoryPaper shop;
    public final CategoryPaper destination;

    public MapOpenEvent(CategoryPaper shop) {
        this.shop = shop;
        this.destination = shop;
    }
}
