/*
 * Callback that adds the clicked tag string as a new shopping list item, then clears the search
 * and hides the tutorial and loader views.
 */
package app.shopping.views;

import android.view.View;

import ads.mediation.ViewIds;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import kotlin.jvm.internal.Intrinsics;

public final class OnTagClickFunction implements Function1<Object, Unit> {
	public final Object receiver;

	public OnTagClickFunction(Object obj) {
		this.receiver = obj;
	}

	@Override
	public final Unit invoke(Object obj) {
		String str = (String) obj;
		Intrinsics.checkNotNullParameter(str, "p0");
		ShoppingListView listView = (ShoppingListView) this.receiver;
		int sharedValue = ShoppingListView.sharedValue;
		// The item is added before the search is cleared, and the string is used exactly as given.
		listView.addItem(str);
		listView.clearSearch();
		listView.findViewCached(ViewIds.tutorialView).setVisibility(View.GONE);
		listView.findViewCached(ViewIds.loader).setVisibility(View.GONE);
		return Unit.INSTANCE;
	}
}
