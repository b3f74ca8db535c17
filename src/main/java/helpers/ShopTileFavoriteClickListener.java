package helpers;

import android.view.View;

import app.offers.OfferRepository;

import pl.obsalix.obretor.views.ShopingCenterTileView;

import shops.CategoryPaper;

/**
 * Heart of a shop tile: adds the shop to the favourites, or removes it when it is one already. The
 * repository posts the change, which updates every view of that shop.
 */
public final class ShopTileFavoriteClickListener implements View.OnClickListener {

    public final ShopingCenterTileView tile;
    public final CategoryPaper shop;

    public ShopTileFavoriteClickListener(ShopingCenterTileView tile, CategoryPaper shop) {
        this.tile = tile;
        this.shop = shop;
    }

    @Override
    public final void onClick(View view) {
        OfferRepository repository = OfferRepository.getInstance(tile.getContext());
        if (shop.favorite) {
            repository.removeFavoriteShop(shop);
        } else {
            repository.addFavoriteShop(shop);
        }
    }
}
