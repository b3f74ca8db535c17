package events;

import android.app.Activity;

import shops.CategoryPaper;

/** A shop was chosen in the given activity; that activity opens the shop's papers. */
public final class ShopSelectedEvent {
    public final CategoryPaper shop;
    public final Activity activity;

    public ShopSelectedEvent(CategoryPaper shop, Activity activity) {
        this.shop = shop;
        this.activity = activity;
    }
}
