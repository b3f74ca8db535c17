/*
 * On a successful shop centre response, stores the list in the adapter, switches refreshing off
 * and reapplies the current filter.
 */
package app.papers;

import java.util.List;

import shops.CategoryPaper;

import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.adapters.base.BaseShopingCentersAdapter;

import retrofit2.Call;
import retrofit2.Response;

public final class ShopsCallback
        extends BaseShopingCentersAdapter.ShopCentersCallback {

    public final ShopsAdapter adapter;

    public ShopsCallback(final ShopsAdapter adapter) {
        // ShopCentersCallback is an inner class of BaseShopingCentersAdapter, so the adapter is
        // its enclosing instance.
        adapter.super();
        this.adapter = adapter;
    }

    @Override
    public final void onResponse(final Call<List<CategoryPaper>> call,
                           final Response<List<CategoryPaper>> response) {
        if (ErrorUtils.notifyIfFailed(call, response, this)) {
            adapter.setRefreshEnabled(false);
            adapter.shops = response.body();
            adapter.applyFilter();
        }
    }

}
