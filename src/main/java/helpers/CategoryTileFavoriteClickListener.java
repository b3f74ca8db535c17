package helpers;

import android.view.View;

import app.offers.OfferRepository;

import pl.obsalix.obretor.views.ShopingCenterTileView;

import ui.Category;

/**
 * Heart of a category tile (kind 0, the only one): adds the category to the favourites, or removes
 * it when it is one already.
 */
public final class CategoryTileFavoriteClickListener implements View.OnClickListener {

    public final ShopingCenterTileView tile;
    public final Category category;
    public final int kind;

    public CategoryTileFavoriteClickListener(ShopingCenterTileView tile, Category category, int kind) {
        this.tile = tile;
        this.category = category;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        OfferRepository repository = OfferRepository.getInstance(tile.getContext());
        if (category.favorite) {
            repository.removeFavoriteCategory(category);
        } else {
            repository.addFavoriteCategory(category);
        }
    }
}
