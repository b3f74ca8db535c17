/*
 * Handles two click actions chosen by type. Type 0 undoes an add in the paper reader: it deletes
 * the shoppingList row with the highest id, lowers the repository's count, notifies list
 * observers, and removes activity.removedProduct from the reader's in-memory list. Any other type
 * closes product editing in the shopping-list screen.
 */
package ui.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.offers.OfferRepository;

import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.activity.ShoppingListActivity;

import screens.ShoppingListScreen;

/**
 * Klasa odpowiedzialna za kliknięcia przy liście zakupów.
 */
public final class ShoppingClickListener implements View.OnClickListener {
    public final int type;


    public final ShoppingListScreen activity;

    public ShoppingClickListener(ShoppingListScreen activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Typ 0: usuwa ostatnio dodany produkt z bazy i z listy.
     * Inny typ: zamyka edycję produktu.
     */
    @Override
    public final void onClick(View view) {
        if (type == 0) {

            // Type 0 requires the screen to be a PaperReaderActivity, as AddProductClickListener
            // passes; any other screen throws ClassCastException.
            PaperReaderActivity pra = (PaperReaderActivity) activity;

            OfferRepository repo = OfferRepository.getInstance(pra);
            SQLiteDatabase database = repo.dbHelper.openHelper.getWritableDatabase();
            int lastId = 0;
            String query = "SELECT MAX(id) FROM shoppingList";
            Cursor cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {

                lastId = cursor.getInt(0);
            }
            cursor.close();

            // Deletes by highest id, not by the Link object, so the undo relies on no newer row
            // having been inserted since the add.
            database.delete("shoppingList", "id=" + lastId, null);
            database.close();

            repo.shoppingListCount--;
            repo.notifyShoppingListChanged();

            // Ostatni element usuwamy
            pra.shoppingListProducts.remove(pra.removedProduct);
            pra.removedProduct = null;

            pra.refreshAfterChange();

        } else {

            // Other types require a ShoppingListActivity.
            var sla = (ShoppingListActivity)activity;

            sla.closeEditProduct();
        }
    }

}
