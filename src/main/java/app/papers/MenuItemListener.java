/*
 * Routes the shopping list's popup menu choices to the owning ShoppingListAdapter's callbacks,
 * passing true to each.
 */
package app.papers;

import android.view.MenuItem;
import android.widget.PopupMenu;

import pl.obsalix.obretor.R;

/** Obsługa kliknięć w menu listy zakupów
 *
 */
public final class MenuItemListener
        implements PopupMenu.OnMenuItemClickListener {
    public MenuItemListener(ShoppingListAdapter owner) {
        super();
        this.owner = owner;
    }

    public final ShoppingListAdapter owner;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Stays false for any item id other than the two handled, so the click is reported as not
        // consumed.
        boolean result = false;

        switch (item.getItemId()) {
            case R.id.deleteAllBought:
                owner.onDeleteAllToBuy.invoke(true);
                result = true;
                break;
            case R.id.uncheckAllBought:
                owner.onCheckAllBought.invoke(true);
                result = true;
                break;
        }
        return result;
    }

}
