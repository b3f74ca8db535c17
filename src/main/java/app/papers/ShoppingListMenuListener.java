/*
 * Handles clicks in the to-buy header's popup menu, passing the check-all-bought and
 * delete-all-to-buy entries to the adapter's callbacks with false.
 */
package app.papers;

import android.view.MenuItem;
import android.widget.PopupMenu;

import pl.obsalix.obretor.R;

public final class ShoppingListMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ShoppingListAdapter adapter;

    public ShoppingListMenuListener(ShoppingListAdapter shoppingListAdapter) {
        this.adapter = shoppingListAdapter;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ShoppingListAdapter shoppingListAdapter = this.adapter;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.checkAllBought) {
            shoppingListAdapter.onCheckAllBought.invoke(Boolean.FALSE);
        } else if (itemId == R.id.deleteAllToBuy) {
            shoppingListAdapter.onDeleteAllToBuy.invoke(Boolean.FALSE);
        } else {
            // Any other entry returns false, so the click is not consumed.
            return false;
        }
        return true;
    }
}
