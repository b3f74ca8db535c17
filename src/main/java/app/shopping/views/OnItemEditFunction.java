package app.shopping.views;

import android.app.Activity;

import bus.EventDispatcher;
import database.Link;
import events.EditItemEvent;
import functions.SingleArgFunction;
import lang.UnitValue;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import reflect.BoundMethodReference;
import runtime.Preconditions;

public final class OnItemEditFunction extends BoundMethodReference implements SingleArgFunction {
	public OnItemEditFunction(Object obj) {
		super(1, obj, ShoppingListView.class, "onItemEdit", "onItemEdit(Lpl/obsalix/obretor/provider/database/ShoppingItem;)V");
	}

	@Override
	public final Object invoke(Object obj) {
		Link shoppingItem = (Link) obj;
		Preconditions.checkNotNullParameter(shoppingItem, "p0");
		ShoppingListView shoppingListView = (ShoppingListView) this.receiver;
		int sharedValue = ShoppingListView.sharedValue;
		if (shoppingListView == null) {
			throw null;
		}
		// No editing happens here; an EditItemEvent carrying the item and activity is posted, and
		// a null activity throws before posting.
		EventDispatcher dispatcher = EventDispatcher.getDefault();
		Activity activity = shoppingListView.activity;
		if (activity != null) {
			dispatcher.post(new EditItemEvent(shoppingItem,activity));
			return UnitValue.INSTANCE;
		}
		Preconditions.throwUninitializedPropertyAccessException("activity");
		throw null;
	}
}
