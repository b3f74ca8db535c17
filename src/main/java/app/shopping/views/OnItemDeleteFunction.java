package app.shopping.views;

import android.app.Activity;
import android.content.Context;

import app.offers.OfferRepository;
import app.papers.ShoppingListCallback;
import app.ui.AppUtils;
import database.Link;
import functions.SingleArgFunction;
import lang.UnitValue;
import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import reflect.BoundMethodReference;
import runtime.Preconditions;

public final class OnItemDeleteFunction extends BoundMethodReference implements SingleArgFunction {
	public OnItemDeleteFunction(Object obj) {
		super(1, obj, ShoppingListView.class, "onItemDelete", "onItemDelete(Lpl/obsalix/obretor/provider/database/ShoppingItem;)V");
	}

	@Override
	public final Object invoke(Object obj) {
		Link shoppingItem = (Link) obj;
		Preconditions.checkNotNullParameter(shoppingItem, "p0");
		ShoppingListView shoppingListView = (ShoppingListView) this.receiver;
		// The item is stored on the view before its row is removed, so it stays reachable after
		// deletion.
		shoppingListView.item = shoppingItem;
		OfferRepository dataProvider = shoppingListView.dataProvider;
		if (dataProvider != null) {
			Integer valueOf = shoppingItem.id;
			Preconditions.checkNotNull(valueOf);
			// Removal and reload run before the activity check, so a null activity throws only
			// after the row is already gone.
			dataProvider.removeShoppingListItem(valueOf);
			shoppingListView.reloadItems();
			Context context = shoppingListView.getContext();
			Activity activity = shoppingListView.activity;
			if (activity != null) {
				// The snackbar's cancel action is a ShoppingListCallback on this view built with
				// argument 2.
				AppUtils.showSnackbar(
					context,
					shoppingListView,
					activity.getString(R.string.shopping_list_snackbar_product_is_removed),
					activity.getString(R.string.shopping_list_snackbar_cancel),
					new ShoppingListCallback(shoppingListView, 2)
				);
				return UnitValue.INSTANCE;
			}
			Preconditions.throwUninitializedPropertyAccessException("activity");
			throw null;
		}
		Preconditions.throwUninitializedPropertyAccessException("dataProvider");
		throw null;
	}
}
