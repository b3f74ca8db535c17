package navigation;

import panels.NearestShop;

/** Asks to show the way to a store tapped in the info panel's list; it is read as shop or destination. */
public final class MapOpenEvent {
    public final NearestShop shop;
    public final NearestShop destination;

    public MapOpenEvent(NearestShop shop) {
        this.shop = shop;
        this.destination = shop;
    }
}
