/*
 * Callback that opens PaperReaderActivity for a clicked shopping link, passing the link's paper id
 * and page number as Intent extras.
 */
package app.shopping.views;

import android.app.Activity;
import android.content.Intent;

import database.Link;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import kotlin.jvm.internal.Intrinsics;

public final class OnItemClickedFunction implements Function1<Object, Unit> {
	public final Object receiver;

	public OnItemClickedFunction(Object obj) {
		this.receiver = obj;
	}

	@Override
	public final Unit invoke(Object obj) {
		Link shoppingItem = (Link) obj;
		Intrinsics.checkNotNullParameter(shoppingItem, "p0");
		ShoppingListView shoppingListView = (ShoppingListView) this.receiver;
		int sharedValue = ShoppingListView.sharedValue;
		if (shoppingListView == null) {
			throw null;
		}
		Activity readerContext = shoppingListView.activity;
		// The activity is checked before the Intent is built because it serves as the Intent's
		// context; if it is unset, the uninitialized-property exception is thrown.
		if (readerContext == null) {
			Intrinsics.throwUninitializedPropertyAccessException("activity");
			throw null;
		}
		Intent intent = new Intent(readerContext, PaperReaderActivity.class);
		// The receiving activity gets these values only under these exact keys, paperId and
		// paperPageNum.
		intent.putExtra("paperId", shoppingItem.paperId);
		intent.putExtra("paperPageNum", shoppingItem.pageNumber);
		Activity activity = shoppingListView.activity;
		// The field is read again before launching, and a null here also throws.
		if (activity != null) {
			activity.startActivity(intent);
			return Unit.INSTANCE;
		}
		Intrinsics.throwUninitializedPropertyAccessException("activity");
		throw null;
	}
}
