/*
 * Base activity that fills in a timed favourite dialog for a shop paper or for a category and
 * shows it. Both bind methods put the item's name in the name view, choose the add or remove
 * description from the item's favorite flag, and then call showAndScheduleHide. The
 * showFavoriteDialog, showFavoriteAdded and showFavoriteRemoved methods only delegate to them.
 * onCreate fetches the shared OfferRepository once the base setup has run.
 */
package app.ui2;

import android.os.Bundle;
import android.widget.TextView;

import ui.Category;

import app.offers.OfferRepository;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.base.BaseActivity;
import pl.obsalix.obretor.views.TimeHideableLayout;

import shops.CategoryPaper;

public class DialogActivity extends BaseActivity {

    public OfferRepository offerRepository;

    public final void bindShopDialog(CategoryPaper paper, TimeHideableLayout dialog) {
        // A favorite flag of true selects the add description and false selects the remove one;
        // the flag is read as it stands at binding time.
        int titleRes = (paper.favorite ? R.string.dialogDescriptionAdd : R.string.dialogDescriptionRemove);
        final TextView shopNameView = dialog.findViewById(R.id.dialogFavoriteShopName);
        shopNameView.setText(paper.getName());
        final TextView descriptionView = dialog.findViewById(R.id.dialogFavoriteDescription);
        descriptionView.setText(titleRes);
        // Both texts are set before the layout is shown and its hide is scheduled, so the dialog
        // never appears with stale text.
        dialog.showAndScheduleHide();
    }

    public final void bindCategoryDialog(Category category, TimeHideableLayout dialog) {
        int titleRes = category.favorite ? R.string.dialogDescriptionAdd : R.string.dialogDescriptionRemove;
        final TextView shopNameView = dialog.findViewById(R.id.dialogFavoriteShopName);
        shopNameView.setText(category.getName());
        final TextView descriptionView = dialog.findViewById(R.id.dialogFavoriteDescription);
        descriptionView.setText(titleRes);
        dialog.showAndScheduleHide();
    }

    public final void showFavoriteDialog(CategoryPaper paper, TimeHideableLayout dialog) {
        bindShopDialog(paper, dialog);
    }

    public final void showFavoriteDialog(Category category, TimeHideableLayout dialog) {
        bindCategoryDialog(category, dialog);
    }

    /** The wording follows the category's favourite flag, which the repository has already set. */
    public final void showFavoriteAdded(Category category, TimeHideableLayout dialog) {
        bindCategoryDialog(category, dialog);
    }

    /**
     * Uses the same binding as showFavoriteAdded, so the wording follows the category's flag, not
     * the name of this method.
     */
    public final void showFavoriteRemoved(Category category, TimeHideableLayout dialog) {
        bindCategoryDialog(category, dialog);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Assigned only after super.onCreate, so the field stays null until onCreate has run.
        offerRepository = OfferRepository.getInstance(this);
    }
}
