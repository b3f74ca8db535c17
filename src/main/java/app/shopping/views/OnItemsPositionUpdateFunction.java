package app.shopping.views;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.offers.OfferRepository;
import functions.SingleArgFunction;
import lang.UnitValue;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import reflect.BoundMethodReference;
import runtime.Preconditions;

/**
 * Bound to onItemsPositionUpdate; each map key is used as a row id and each value as that row's
 * new position.
 */
public final class OnItemsPositionUpdateFunction extends BoundMethodReference implements SingleArgFunction {
	public OnItemsPositionUpdateFunction(Object obj) {
		super(1, obj, ShoppingListView.class, "onItemsPositionUpdate", "onItemsPositionUpdate(Ljava/util/Map;)V");
	}
	@Override
	public final Object invoke(Object obj) {
		Map map = (Map) obj;
		Preconditions.checkNotNullParameter(map, "p0");
		ShoppingListView listView = (ShoppingListView) this.receiver;
		OfferRepository dataProvider = listView.dataProvider;
		if (dataProvider == null) {
			Preconditions.throwUninitializedPropertyAccessException("dataProvider");
			throw null;
        }
        SQLiteDatabase writableDatabase = dataProvider.dbHelper.openHelper.getWritableDatabase();
        Set<Map.Entry> entries = map.entrySet();
        Iterator<Map.Entry> iterator = entries.iterator();
        while(iterator.hasNext()){
            Map.Entry item = iterator.next();
            ContentValues contentValues = new ContentValues();
            // Values must be Integer or the cast throws; one update runs per entry, and an empty
            // map writes nothing but still reloads.
            contentValues.put("position", (Integer) item.getValue());
            writableDatabase.update("shoppingList", contentValues, "id=" + item.getKey(), null);
        }

        writableDatabase.close();

        // Reload runs only after every position is written and the database closed, so the list
        // shows the stored order.
        listView.reloadItems();
        
        return UnitValue.INSTANCE;
	}
}
