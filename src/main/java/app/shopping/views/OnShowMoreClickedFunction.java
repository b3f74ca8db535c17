package app.shopping.views;

import functions.NoArgFunction;
import lang.UnitValue;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import reflect.BoundMethodReference;

/**
 * Showing more only reloads the items; nothing else on the view is changed first.
 */
public final class OnShowMoreClickedFunction extends BoundMethodReference implements NoArgFunction {
	public OnShowMoreClickedFunction(Object obj) {
		super(0, obj, ShoppingListView.class, "onShowMoreClicked", "onShowMoreClicked()V");
	}

	@Override
	public final Object invoke() {
		ShoppingListView listView = (ShoppingListView) this.receiver;
		int sharedValue = ShoppingListView.sharedValue;
		listView.reloadItems();
		return UnitValue.INSTANCE;
	}
}
