package favoriteevents;

import shops.CategoryPaper;

/** A favourite shop was added (favorite 1) or removed (favorite 2). */
public final class ShopFavoriteChangedEvent {
    public final int shopId;
    public final CategoryPaper shop;
    public final int favorite;

    public ShopFavoriteChangedEvent(int shopId, CategoryPaper shop, int favorite) {
        this.shopId = shopId;
        this.shop = shop;
        this.favorite = favorite;
    }
}
