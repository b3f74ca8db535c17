package screens;

/**
 * A screen whose shopping-list panels ShoppingClickListener serves: PaperReaderActivity (undo of a
 * product just added) and ShoppingListActivity (closing the rename panel).
 */
public interface ShoppingListScreen {
}
