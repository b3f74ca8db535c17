/*
 * Callback that applies a link's bought state to the matching entry in a ShoppingListView's items,
 * stores it through the repository and reloads the view.
 */
package app.shopping.views;

import java.util.Iterator;

import app.offers.OfferRepository;
import database.Link;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import kotlin.jvm.internal.Intrinsics;

public final class OnItemCheckedFunction implements Function1<Object, Unit> {
	public final Object receiver;

	public OnItemCheckedFunction(Object obj) {
		this.receiver = obj;
	}

	@Override
	public final Unit invoke(Object obj) {
		Link link = (Link) obj;
		Intrinsics.checkNotNullParameter(link, "p0");
		ShoppingListView listView = (ShoppingListView) this.receiver;
		Iterator item = listView.items.iterator();
		Link link1;
		// Linear scan for the first item whose id equals the incoming one; areEqual tolerates null
		// ids, and finding no match leaves link1 null.
		while(true) {
			if (item.hasNext()) {
				link1 = (Link) item.next();
				if (Intrinsics.areEqual(link1.id, link.id)) {
					break;
				}
			} else {
				link1 = null;
				break;
			}
		}

		// Without a match the in-memory list is left untouched, but the stored row is still
		// updated below.
		if (link1 != null) {
            link1.bought = link.bought;
        }
        OfferRepository dataProvider = listView.dataProvider;
        if (dataProvider != null) {
            Integer valueOf = link.id;
            // A null id throws here, before setItemBought is reached.
            Intrinsics.checkNotNull(valueOf);
            dataProvider.setItemBought(valueOf, link.bought);
            listView.reloadItems();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataProvider");
        throw null;
    }
}
