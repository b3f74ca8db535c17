/*
 * Second stage of a shop-center refresh, used while categories are not yet loaded. It receives the
 * category list and applies it to the repository. It then fetches the settings object, and only
 * after that answers the original shop-center callback. A failure at either stage goes to that
 * original callback against the categories call, so the caller sees one failure for the whole
 * chain. loadCategories has already applied the list once before calling onResponse here.
 */
package app.offers;

import java.util.List;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.utils.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ads.AdPlacements;

import ui.Category;

import obretor.ApiClient;

public final class CategoriesCallback implements retrofit2.Callback<List<Category>> {
    /**
     * Repository that requested the categories.
     */
    public final OfferRepository owner;

    public final retrofit2.Callback callback;
    public final retrofit2.Call shopCentersCall;
    public final retrofit2.Call categoriesCall;

    public CategoriesCallback(
            OfferRepository owner, retrofit2.Callback callback,
            retrofit2.Call shopCentersCall, retrofit2.Call categoriesCall
    ) {
        this.owner = owner;
        this.callback = callback;
        this.shopCentersCall = shopCentersCall;
        this.categoriesCall = categoriesCall;
    }

    @Override
    public final void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
        // The body is read only when notifyIfFailed returns true. An empty list is turned into a
        // failure instead of being applied.
        if (ErrorUtils.notifyIfFailed(call, response, this)) {
            List<Category> categories = response.body();

            if (categories.isEmpty()) {
                onFailure(call, new Exception("CategoriesList can't be empty"));
                return;
            }

            OfferRepository.applyCategories(owner, categories);
            getSettings(categoriesCall, shopCentersCall, this);
            // The listener hears about the new categories before the settings response is handled,
            // because the settings request is only enqueued above.
            owner.refreshListener();
        }
    }

    private static void getSettings(
            final retrofit2.Call categoriesCall,
            final retrofit2.Call shopCentersCall,
            final CategoriesCallback categoriesCallback
    ) {
        categoriesCallback.owner.api.service.getSettings(ApiClient.DEFAULT_VALUE.value,
                categoriesCallback.owner.api.context.getResources().getString(R.string.language)).enqueue(new retrofit2.Callback<AdPlacements>() {
            @Override
            public void onResponse(Call<AdPlacements> call, Response<AdPlacements> response) {
                if (ErrorUtils.notifyIfFailed(call, response, this)) {
                    categoriesCallback.owner.settings = response.body();
                    // categoriesLoaded becomes true only after settings arrive. If the settings
                    // request fails it stays false, and the next refresh requests categories
                    // again.
                    categoriesCallback.owner.categoriesLoaded = true;

                    // Answers with the repository's allShopCenters list, which was filled before
                    // this chain started.
                    categoriesCallback.callback.onResponse(shopCentersCall, Response.success(categoriesCallback.owner.allShopCenters));
                }
            }

            @Override
            public void onFailure(Call<AdPlacements> call, Throwable t) {
                categoriesCallback.callback.onFailure(categoriesCall, t);
            }
        });
    }

    @Override
    public final void onFailure(Call<List<Category>> call, Throwable t) {
        callback.onFailure(categoriesCall, t);
    }
}
