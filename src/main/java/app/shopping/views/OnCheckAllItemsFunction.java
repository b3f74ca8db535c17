/*
 * Callback that takes a boolean flag and bulk-updates the shopping list held by a
 * ShoppingListView. It collects the ids of links whose bought state equals the flag and writes the
 * inverted flag into each matching shoppingList row. It then adjusts the repository's
 * shoppingListCount by the number of rows, notifies listeners and finally reloads the view.
 */
package app.shopping.views;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.offers.OfferRepository;
import kotlin.collections.CollectionsKt;
import storage.ProductStore;
import database.Link;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import kotlin.jvm.internal.Intrinsics;

public final class OnCheckAllItemsFunction implements Function1<Object, Unit> {
	/**
	 * Kept as Object and cast to ShoppingListView on each call, so any other type fails with
	 * ClassCastException.
	 */
	public final Object receiver;

	public OnCheckAllItemsFunction(Object obj) {
		this.receiver = obj;
	}

	@Override
	public final Unit invoke(Object obj) {
		boolean booleanValue = (Boolean) obj;
		ShoppingListView shoppingListView = (ShoppingListView) this.receiver;
		// Zero-length array used only to give toArray its element type; either branch replaces it
		// with the id array.
		Integer[] numArr = new Integer[0];

		// Example: with ids 1, 2 and 3 where only 1 and 3 are bought, true yields [1, 3] and false
		// yields [2].
		if (booleanValue) {
			ArrayList<Link> bought = new ArrayList<>();
			Iterator<Link> iterator = shoppingListView.items.iterator();
			while(iterator.hasNext()) {
				Link link = iterator.next();
				if (link.bought) {
					bought.add(link);
				}
			}

			// Presized to the filtered list's size, and ids are copied in list order; a null id
			// would become a null element that fails unboxing in the update loop.
			Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(bought, 10));
			Iterator iterator1 = bought.iterator();

			while(iterator1.hasNext()) {
				collection.add(((Link) iterator1.next()).id);
			}


			Object[] array = collection.toArray(numArr);
			numArr = (Integer[]) array;
		} else {
			ArrayList<Link> notBought = new ArrayList<>();
			Iterator<Link> iterator1 = shoppingListView.items.iterator();
			while (iterator1.hasNext()) {
				Link link = iterator1.next();
				if (!link.bought) {
					notBought.add(link);
				}
			}

			Collection collection2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(notBought, 10));

			Iterator iterator2 = notBought.iterator();
			while (iterator2.hasNext()) {
				collection2.add(((Link) iterator2.next()).id);
			}

			Object[] array2 = collection2.toArray(numArr);

			numArr = (Integer[]) array2;
		}

		// An unset repository ends in the uninitialized-property exception at the bottom, before
		// any database write happens.
		OfferRepository dataProvider = shoppingListView.dataProvider;
		if (dataProvider != null) {
			ProductStore dbHelper = dataProvider.dbHelper;
			Boolean checked = Boolean.valueOf(booleanValue);

			// The selected rows are stored with the inverse of the flag.
			SQLiteDatabase writableDatabase = dbHelper.openHelper.getWritableDatabase();
			int length = numArr.length;
			// Each row gets its own update keyed by its id, and the database is closed only once
			// the loop ends.
			for (int i = 0; i < length; i++) {
				int id = numArr[i];
				ContentValues contentValues = new ContentValues();
				contentValues.put("isBought", Boolean.valueOf(!checked.booleanValue()));
				writableDatabase.update("shoppingList", contentValues, "id=" + id, null);
			}
			writableDatabase.close();


			// The count moves by the number of ids touched: with [1, 3] and true it rises by 2,
			// with [2] and false it falls by 1.
			if (booleanValue) {
				dataProvider.shoppingListCount += numArr.length;
			} else {
				dataProvider.shoppingListCount -= numArr.length;
			}
			dataProvider.notifyShoppingListChanged();

			// Reloading comes after the writes so the view shows the stored states instead of the
			// older in-memory list.
			shoppingListView.reloadItems();


			return Unit.INSTANCE;
		}
		Intrinsics.throwUninitializedPropertyAccessException("dataProvider");
		throw null;
	}
}
