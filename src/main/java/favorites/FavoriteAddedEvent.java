package favorites;

import ui.Category;

/** A favourite category was added. */
public final class FavoriteAddedEvent {
    public final Category item;

    public FavoriteAddedEvent(Category item) {
        this.item = item;
    }
}
