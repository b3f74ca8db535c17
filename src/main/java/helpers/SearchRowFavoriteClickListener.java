package helpers;

import android.view.View;

import app.offers.OfferRepository;

import pl.obsalix.obretor.views.ShopingCenterSearchRowView;

import shops.CategoryPaper;

/**
 * Heart of a shop row of the search (kind 0, the only one): adds the shop to the favourites, or
 * removes it when it is one already. The repository posts the change, which updates every view of
 * that shop.
 */
public final class SearchRowFavoriteClickListener implements View.OnClickListener {

    public final ShopingCenterSearchRowView row;
    public final CategoryPaper shop;
    public final int kind;

    public SearchRowFavoriteClickListener(ShopingCenterSearchRowView row, CategoryPaper shop, int kind) {
        this.row = row;
        this.shop = shop;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        OfferRepository repository = OfferRepository.getInstance(row.getContext());
        if (shop.favorite) {
            repository.removeFavoriteShop(shop);
        } else {
            repository.addFavoriteShop(shop);
        }
    }
}
