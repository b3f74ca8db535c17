package pl.obsalix.obretor.views;

import android.view.View;

import app.offers.OfferRepository;

import shops.CategoryPaper;

/**
 * Heart of a shop tile or search row: adds the shop to the favourites, or removes it when it is
 * one already. The repository posts the change, which updates every view of that shop.
 */
public final class ShopFavoriteClickListener implements View.OnClickListener {
    public final CategoryPaper shop;

    public ShopFavoriteClickListener(CategoryPaper shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(View view) {
        final OfferRepository repository = OfferRepository.getInstance(view.getContext());
        if (shop.favorite) {
            repository.removeFavoriteShop(shop);
        } else {
            repository.addFavoriteShop(shop);
        }
    }
}
