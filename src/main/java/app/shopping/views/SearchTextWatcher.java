/*
 * Text watcher that runs ShoppingListView searches as the user types or deletes text.
 */
package app.shopping.views;

import android.text.Editable;
import android.text.TextWatcher;

import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
	public final ShoppingListView listView;
	public SearchTextWatcher(ShoppingListView shoppingListView)  {
		this.listView = shoppingListView;
	}


	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs when one character at the start is replaced or removed; for example, deleting the
		// only letter of "a" resets the search with an empty query.
		if (before == 1 && start == 0) {
			ShoppingListView listView = this.listView;
			int sharedValue = ShoppingListView.sharedValue;
			listView.searchItems("");
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {
		Integer length = s != null ? s.length() : null;
		Intrinsics.checkNotNull(length);
		// Empty text triggers no search here, so clearing the field relies on the reset above; a
		// null Editable throws at checkNotNull.
		if (length.intValue() > 0) {
			ShoppingListView listView = this.listView;
			String text = s.toString();
			int sharedValue = ShoppingListView.sharedValue;
			listView.searchItems(text);
		}
	}
}
