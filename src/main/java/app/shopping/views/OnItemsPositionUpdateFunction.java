/*
 * Callback that saves a new ordering for shopping list rows. It takes a map from row id to
 * position, writes each position into the shoppingList table and reloads the ShoppingListView.
 */
package app.shopping.views;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.offers.OfferRepository;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import kotlin.jvm.internal.Intrinsics;

public final class OnItemsPositionUpdateFunction implements Function1<Object, Unit> {
	public final Object receiver;

	public OnItemsPositionUpdateFunction(Object obj) {
		this.receiver = obj;
	}
	@Override
	public final Unit invoke(Object obj) {
		// Keys go into the where clause through their string form, and values must be Integer or
		// the cast below throws.
		Map map = (Map) obj;
		Intrinsics.checkNotNullParameter(map, "p0");
		ShoppingListView listView = (ShoppingListView) this.receiver;
		OfferRepository dataProvider = listView.dataProvider;
		if (dataProvider == null) {
			Intrinsics.throwUninitializedPropertyAccessException("dataProvider");
			throw null;
        }
        SQLiteDatabase writableDatabase = dataProvider.dbHelper.openHelper.getWritableDatabase();
        Set<Map.Entry> entries = map.entrySet();
        Iterator<Map.Entry> iterator = entries.iterator();
        // Example: {5=0, 9=1} runs two updates, setting position 0 where id=5 and position 1 where
        // id=9; an empty map runs no updates but still closes the database and reloads.
        while(iterator.hasNext()){
            Map.Entry item = iterator.next();
            ContentValues contentValues = new ContentValues();
            contentValues.put("position", (Integer) item.getValue());
            writableDatabase.update("shoppingList", contentValues, "id=" + item.getKey(), null);
        }

        writableDatabase.close();

        listView.reloadItems();
        
        return Unit.INSTANCE;
	}
}
