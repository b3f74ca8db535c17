package favorites;

import ui.Category;

/**
 * A favourite category was added (state 1) or removed (state 2). The id is read as id,
 * categoryId or shopId, the state as state, favorite or favoriteState.
 */
public final class FavoriteChangedEvent {
    public final int id;
    public final int categoryId;
    public final int shopId;
    public final Category item;
    public final int state;
    public final int favorite;
    public final int favoriteState;

    public FavoriteChangedEvent(int id, Category item, int state) {
        this.id = id;
        this.categoryId = id;
        this.shopId = id;
        this.item = item;
        this.state = state;
        this.favorite = state;
        this.favoriteState = state;
    }
}
