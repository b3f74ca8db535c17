/*
 * No-argument callback whose only effect is to reload the items of the ShoppingListView given as
 * its receiver.
 */
package app.shopping.views;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;

public final class OnShowMoreClickedFunction implements Function0<Unit> {
	public final Object receiver;

	public OnShowMoreClickedFunction(Object obj) {
		this.receiver = obj;
	}

	@Override
	public final Unit invoke() {
		// The receiver is cast on every call.
		ShoppingListView listView = (ShoppingListView) this.receiver;
		int sharedValue = ShoppingListView.sharedValue;
		listView.reloadItems();
		return Unit.INSTANCE;
	}
}
