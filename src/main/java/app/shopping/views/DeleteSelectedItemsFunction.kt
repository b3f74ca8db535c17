package app.shopping.views

import ads.mediation.ViewIds
import androidx.recyclerview.widget.RecyclerView
import app.papers.ShoppingListAdapter
import pl.obsalix.obretor.views.shopping_list.ShoppingListView

/**
 * Bound to ShoppingListView.onDeleteAllItems(Boolean); the Boolean argument chooses whether
 * checked or unchecked items are deleted.
 */
class DeleteSelectedItemsFunction(val l: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val listView = l as ShoppingListView
        val isDeleteAll = value as Boolean
        // Ids of the checked items when the flag is set, else of the unchecked ones
        val ids = if(isDeleteAll) {
            listView.items.filter { it.bought }.map { it.id }.toTypedArray()
        } else {
            listView.items.filter { !it.bought }.map { it.id  }.toTypedArray()
        }

        val shoppingListTableProvider = listView.dataProvider
        val db = shoppingListTableProvider.dbHelper.openHelper.writableDatabase
        for (i in ids.indices) {
            db.delete("shoppingList", "id=" + ids[i], null)
        }
        db.close()
        // The cached count (items to buy) drops by the number of deleted to-buy ids before
        // listeners are notified, e.g. 5 items with 2 deleted leaves 3.
        shoppingListTableProvider.apply {
            shoppingListCount -= if (isDeleteAll) 0 else ids.size
            notifyShoppingListChanged()
        }

        // Reload from the provider so the view holds only the remaining rows.
        listView.items = listView.dataProvider.shoppingList

        // The adapter gets the remaining rows (none clears it), then the empty state is updated.
        val recyclerView = listView.findViewCached(ViewIds.list) as RecyclerView
        val adapter = recyclerView.adapter as ShoppingListAdapter
        adapter.updateItems(listView.items)

        listView.updateEmptyState()
        return Unit
    }
}
