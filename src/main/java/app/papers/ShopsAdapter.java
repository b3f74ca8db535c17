/*
 * Lists shop entries with an optional category header. The constructor starts a load, and
 * ShopsCallback stores the response in shops before calling applyFilter. refresh asks again with
 * the flag set to true. applyFilter narrows the stored list by the repository's FilterState and
 * shows the clickable header only when the category label is not empty.
 */
package app.papers;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shops.CategoryPaper;
import app.offers.OfferRepository;
import filters.FilterState;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.adapters.base.BaseShopingCentersAdapter;
import pl.obsalix.obretor.views.adapters.base.BaseTileAdapter;

/** Listview z konkretnymi sklepami
 *
 */
public final class ShopsAdapter
        extends BaseShopingCentersAdapter {

    public static final int HEADER_TYPE = 0;

    public final ShopsCallback callback;
    public int selectedCategory = -2;
    public final BaseTileAdapter.ClickableHolder categoryHeaderHolder;
    /**
     * Null until the first successful response; applyFilter does nothing before then.
     */
    public List<CategoryPaper> shops;
    public FilterState filter;

    public ShopsAdapter(final Activity activity,
                        final int listViewLayoutId) {
        super(activity, listViewLayoutId);
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is clickable and posts a CategoryClickEvent through RefreshClickListener.
        categoryHeaderHolder = new BaseTileAdapter.ClickableHolder(inflater.inflate(R.layout.shops_title_list, null), RefreshClickListener.INSTANCE);
        callback = new ShopsCallback(this);
        // Assigned before loading starts, since applyFilter, run from the callback, reads it.
        filter = OfferRepository.getInstance(activity).filterState;
        OfferRepository.getInstance(activity).loadShopCenters(callback, false);
    }

    @Override
    public final boolean hasHeader() {
        return true;
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void refresh() {
        OfferRepository.getInstance(activity).loadShopCenters(callback, true);
    }


    public final void applyFilter() {
        if(shops != null) {
            List<CategoryPaper> filteredShops = this.shops;
            String category = filter.getCategoryLabel(activity.getBaseContext());
            // With no categories selected, the stored list is shown as is, without copying.
            if(!filter.categories.isEmpty())
            {
                filteredShops = new ArrayList<>();
                for(CategoryPaper shop : shops) {
                    if(filter.matches(shop))
                        filteredShops.add(shop);
                }
            }
            if(!category.isEmpty()) {
                TextView categoryTxtView = categoryHeaderHolder.view.findViewById(R.id.categoryName);
                categoryTxtView.setText(" " + filter.getCategoryLabel(activity.getBaseContext()));
            }

            // An empty label passes null, leaving the list without the category header; otherwise
            // the header carries the label after a leading space.
            setItems(filteredShops, false, category.isEmpty() ? null : categoryHeaderHolder);
        }
    }

}
