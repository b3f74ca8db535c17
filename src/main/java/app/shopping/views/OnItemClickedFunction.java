package app.shopping.views;

import android.app.Activity;
import android.content.Intent;

import database.Link;
import functions.SingleArgFunction;
import lang.UnitValue;
import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import reflect.BoundMethodReference;
import runtime.Preconditions;

public final class OnItemClickedFunction extends BoundMethodReference implements SingleArgFunction {
	public OnItemClickedFunction(Object obj) {
		super(1, obj, ShoppingListView.class, "onItemClicked", "onItemClicked(Lpl/obsalix/obretor/provider/database/ShoppingItem;)V");
	}

	@Override
	public final Object invoke(Object obj) {
		Link shoppingItem = (Link) obj;
		Preconditions.checkNotNullParameter(shoppingItem, "p0");
		ShoppingListView shoppingListView = (ShoppingListView) this.receiver;
		int sharedValue = ShoppingListView.sharedValue;
		if (shoppingListView == null) {
			throw null;
		}
		Activity readerContext = shoppingListView.activity;
		// A null activity throws the uninitialized-property exception here and again at the second
		// read below.
		if (readerContext == null) {
			Preconditions.throwUninitializedPropertyAccessException("activity");
			throw null;
		}
		// The reader receives the item's paperId under paperId and its pageNum under paperPageNum.
		Intent intent = new Intent(readerContext, PaperReaderActivity.class);
		intent.putExtra("paperId", shoppingItem.paperId);
		intent.putExtra("paperPageNum", shoppingItem.pageNum);
		Activity activity = shoppingListView.activity;
		if (activity != null) {
			activity.startActivity(intent);
			return UnitValue.INSTANCE;
		}
		Preconditions.throwUninitializedPropertyAccessException("activity");
		throw null;
	}
}
