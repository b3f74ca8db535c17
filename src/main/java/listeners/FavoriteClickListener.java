package listeners;

import android.view.View;

import app.offers.OfferRepository;

import pl.obsalix.obretor.views.CategoryRowView;

import ui.Category;

/**
 * Tap on the heart of a category row: adds the category to the favourites or removes it. The
 * repository posts the FavoriteChangedEvent that updates the heart and shows the toast panel.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final CategoryRowView row;
    public final Category category;

    public FavoriteClickListener(CategoryRowView row, Category category) {
        this.row = row;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        OfferRepository repository = OfferRepository.getInstance(row.getContext());
        if (category.favorite) {
            repository.removeFavoriteCategory(category);
        } else {
            repository.addFavoriteCategory(category);
        }
    }
}
