/*
 * Fills a MainPagerAdapter's refresh color and four category names from the resources of the
 * source view's context. It looks up no views, so unbind has nothing to clear.
 */
package pl.obsalix.obretor.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import pl.obsalix.obretor.R;

public class MainPagerAdapter_ViewBinding implements Unbinder {

    @Deprecated
    public MainPagerAdapter_ViewBinding(MainPagerAdapter target, View source) {
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor returns the resolved color int, the form
        // SwipeRefreshLayout.setColorSchemeColors takes in MainPagerAdapter.
        target.refreshColor = ContextCompat.getColor(context, R.color.refreshColor);

        target.categoryShopsName = res.getString(R.string.CATEGORY_SHOPS_NAME);
        target.categoryPapersName = res.getString(R.string.CATEGORY_PAPERS_NAME);
        target.categoryShoppingListName = res.getString(R.string.CATEGORY_SHOPPING_LIST_NAME);
        target.categoryFavoritesName = res.getString(R.string.CATEGORY_FAVORITES_NAME);
    }

    @Override
    public final void unbind() {
    }
}
