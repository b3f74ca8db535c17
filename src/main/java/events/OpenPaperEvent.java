package events;

import android.content.Context;

import shops.CategoryPaper;

/** Asks to open the paper of the given shop. */
public final class OpenPaperEvent {
    public final CategoryPaper shop;
    public final Context context;

    public OpenPaperEvent(CategoryPaper shop, Context context) {
        this.shop = shop;
        this.context = context;
    }
}
