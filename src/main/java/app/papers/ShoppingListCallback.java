package app.papers;

import android.view.View;

import pl.obsalix.obretor.views.shopping_list.ShoppingListView;

/**
 * The Undo of the shopping list's "removed" snackbar (case 2): stores the removed product again
 * and reloads the list.
 */
public final class ShoppingListCallback implements View.OnClickListener {
    public final ShoppingListView view;
    public final int caseNo;

    public ShoppingListCallback(ShoppingListView view, int caseNo) {
        this.view = view;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View v) {
        view.dataProvider.addShoppingListItem(view.item);
        view.reloadItems();
    }
}
