/*
 * Editor-action listener for the shopping list search field. Pressing Done with non-empty text
 * adds that text as an item, clears the search and hides the loader and tutorial views.
 */
package app.shopping.views;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import ads.mediation.ViewIds;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	public final ShoppingListView listView;
	@Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        ShoppingListView listView = this.listView;
		int sharedValue = ShoppingListView.sharedValue;
		Intrinsics.checkNotNullParameter(listView, "this$0");
        // Returning true consumes the Done action; other actions, and Done on empty text, fall
        // through to false and keep the keyboard's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            boolean pressed = v.getText().length() > 0;
            if (pressed) {
                listView.addItem(v.getText().toString());
                listView.clearSearch();
                listView.findViewCached(ViewIds.loader).setVisibility(View.GONE);
				listView.findViewCached(ViewIds.tutorialView).setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }
	public SearchEditorActionListener(ShoppingListView shoppingListView) {
		this.listView = shoppingListView;
	}
}
