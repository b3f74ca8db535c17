/*
 * Callback that turns an edit request for a shopping link into a ProductEditEvent posted on the
 * default EventBus, carrying the link and the view's activity.
 */
package app.shopping.views;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;
import database.Link;
import events.ProductEditEvent;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import kotlin.jvm.internal.Intrinsics;

public final class OnItemEditFunction implements Function1<Object, Unit> {
	public final Object receiver;

	public OnItemEditFunction(Object obj) {
		this.receiver = obj;
	}

	@Override
	public final Unit invoke(Object obj) {
		Link shoppingItem = (Link) obj;
		Intrinsics.checkNotNullParameter(shoppingItem, "p0");
		ShoppingListView shoppingListView = (ShoppingListView) this.receiver;
		int sharedValue = ShoppingListView.sharedValue;
		if (shoppingListView == null) {
			throw null;
		}
		// Posting hands the event to whichever subscribers are registered, and with none nothing
		// else happens; an unset activity throws instead of posting.
		EventBus dispatcher = EventBus.getDefault();
		Activity activity = shoppingListView.activity;
		if (activity != null) {
			dispatcher.post(new ProductEditEvent(shoppingItem,activity));
			return Unit.INSTANCE;
		}
		Intrinsics.throwUninitializedPropertyAccessException("activity");
		throw null;
	}
}
