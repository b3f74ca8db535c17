/*
 * Callback that deletes a shopping link through the repository and reloads the ShoppingListView.
 * It then shows a snackbar with a removal message and a cancel action backed by
 * ShoppingListCallback.
 */
package app.shopping.views;

import android.app.Activity;
import android.content.Context;

import app.offers.OfferRepository;
import app.papers.ShoppingListCallback;
import app.ui.AppUtils;
import database.Link;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import kotlin.jvm.internal.Intrinsics;

public final class OnItemDeleteFunction implements Function1<Object, Unit> {
	public final Object receiver;

	public OnItemDeleteFunction(Object obj) {
		this.receiver = obj;
	}

	@Override
	public final Unit invoke(Object obj) {
		Link shoppingItem = (Link) obj;
		Intrinsics.checkNotNullParameter(shoppingItem, "p0");
		ShoppingListView shoppingListView = (ShoppingListView) this.receiver;
		// The removed link is stored in the view's item field before deletion, so it stays
		// reachable after its row is gone.
		shoppingListView.item = shoppingItem;
		OfferRepository dataProvider = shoppingListView.dataProvider;
		if (dataProvider != null) {
			Integer valueOf = shoppingItem.id;
			// A null id throws here before anything is removed, although the item field has
			// already been set.
			Intrinsics.checkNotNull(valueOf);
			dataProvider.removeShoppingListItem(valueOf);
			shoppingListView.reloadItems();
			Context context = shoppingListView.getContext();
			Activity activity = shoppingListView.activity;
			// If the activity is unset, the row has already been deleted and the view reloaded
			// when the exception is thrown, and no snackbar appears.
			if (activity != null) {
				AppUtils.showSnackbar(
					context,
					shoppingListView,
					activity.getString(R.string.shopping_list_snackbar_product_is_removed),
					activity.getString(R.string.shopping_list_snackbar_cancel),
					new ShoppingListCallback(shoppingListView, 2)
				);
				return Unit.INSTANCE;
			}
			Intrinsics.throwUninitializedPropertyAccessException("activity");
			throw null;
		}
		Intrinsics.throwUninitializedPropertyAccessException("dataProvider");
		throw null;
	}
}
