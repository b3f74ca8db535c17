package app.ui2;

import android.os.Bundle;
import android.widget.TextView;

import category.Category;

import app.offers.OfferRepository;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.base.BaseActivity;
import pl.obsalix.obretor.views.TimeHideableLayout;

import shop.CategoryPaper;

public class DialogActivity extends BaseActivity {

    public OfferRepository offerRepository;

    public final void bindShopDialog(CategoryPaper paper, TimeHideableLayout dialog) {
        // The add flag picks the wording: add description when true, remove description otherwise.
        int titleRes = (paper.addToFavorites ? R.string.dialogDescriptionAdd : R.string.dialogDescriptionRemove);
        final TextView shopNameView = dialog.findViewById(R.id.dialogFavoriteShopName);
        shopNameView.setText(paper.getName());
        final TextView descriptionView = dialog.findViewById(R.id.dialogFavoriteDescription);
        descriptionView.setText(titleRes);
        // The layout shows itself and schedules its own hiding, so callers need not hide it.
        dialog.showAndScheduleHide();
    }

    /**
     * Same binding as bindShopDialog, but for a category.
     */
    public final void bindCategoryDialog(Category category, TimeHideableLayout dialog) {
        int titleRes = category.addToFavorites ? R.string.dialogDescriptionAdd : R.string.dialogDescriptionRemove;
        final TextView shopNameView = dialog.findViewById(R.id.dialogFavoriteShopName);
        shopNameView.setText(category.getName());
        final TextView descriptionView = dialog.findViewById(R.id.dialogFavoriteDescription);
        descriptionView.setText(titleRes);
        dialog.showAndScheduleHide();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fetched after super.onCreate, so it is still null in anything the base onCreate calls.
        offerRepository = OfferRepository.getInstance(this);
    }
}
