package app.shopping.views;

import android.view.View;

import ads.mediation.ViewIds;
import functions.SingleArgFunction;
import lang.UnitValue;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import reflect.BoundMethodReference;
import runtime.Preconditions;

public final class OnTagClickFunction extends BoundMethodReference implements SingleArgFunction {
	public OnTagClickFunction(Object obj) {
		super(1, obj, ShoppingListView.class, "onTagClick", "onTagClick(Ljava/lang/String;)V");
	}

	@Override
	public final Object invoke(Object obj) {
		String str = (String) obj;
		Preconditions.checkNotNullParameter(str, "p0");
		ShoppingListView listView = (ShoppingListView) this.receiver;
		int sharedValue = ShoppingListView.sharedValue;
		// A tapped tag is added just like typed Done text, but without the non-empty check; search
		// is cleared and tutorial and loader hidden.
		listView.addItem(str);
		listView.clearSearch();
		listView.findViewCached(ViewIds.tutorialView).setVisibility(View.GONE);
		listView.findViewCached(ViewIds.loader).setVisibility(View.GONE);
		return UnitValue.INSTANCE;
	}
}
