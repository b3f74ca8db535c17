package app.shopping.views;

import java.util.Iterator;

import app.offers.OfferRepository;
import database.Link;
import functions.SingleArgFunction;
import lang.UnitValue;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import reflect.BoundMethodReference;
import runtime.Preconditions;

public final class OnItemCheckedFunction extends BoundMethodReference implements SingleArgFunction {
	public OnItemCheckedFunction(Object obj) {
		super(1, obj, ShoppingListView.class, "onItemChecked", "onItemChecked(Lpl/obsalix/obretor/provider/database/ShoppingItem;)V");
	}

	@Override
	public final Object invoke(Object obj) {
		Link link = (Link) obj;
		Preconditions.checkNotNullParameter(link, "p0");
		ShoppingListView listView = (ShoppingListView) this.receiver;
		Iterator item = listView.items.iterator();
		Link link1;
		// Finds the first in-memory item with the same id; link1 stays null when none matches.
		while(true) {
			if (item.hasNext()) {
				link1 = (Link) item.next();
				if (Preconditions.areEqual(link1.id, link.id)) {
					break;
				}
			} else {
				link1 = null;
				break;
			}
		}

		// The in-memory flag changes before the dataProvider check, so it is already set if that
		// check throws.
		if (link1 != null) {
            link1.bought = link.bought;
        }
        OfferRepository dataProvider = listView.dataProvider;
        if (dataProvider != null) {
            Integer valueOf = link.id;
            // The id must be non-null for the database write; the check throws otherwise.
            Preconditions.checkNotNull(valueOf);
            dataProvider.setItemBought(valueOf, link.bought);
            return UnitValue.INSTANCE;
        }
        Preconditions.throwUninitializedPropertyAccessException("dataProvider");
        throw null;
    }
}
