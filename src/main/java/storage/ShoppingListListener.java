package storage;

/** The repository's single listener slot: its data or the shopping list has changed. */
public interface ShoppingListListener {
    /** Shops, categories or favourites have changed. */
    default void onDataChanged() {
    }

    /** Shopping-list items were added, removed or marked bought. */
    default void onShoppingListChanged() {
    }
}
