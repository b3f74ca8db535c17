package ui.listeners;

import android.view.View;

import app.offers.OfferRepository;

import database.Link;

import pl.obsalix.obretor.activity.PaperReaderActivity;

/**
 * Listener do obsługi klików: typ 0 przywraca produkt na listę zakupów,
 * inny ukrywa widok (panel powiadomień albo TimeHideableLayout).
 */
public final class ViewClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public ViewClickListener(Object target, int type) {
        this.type = type;

        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        // Type 0 needs a PaperReaderActivity target, other types any view to hide.
        if (type == 0) {
            PaperReaderActivity activity = (PaperReaderActivity) target;

            Link removed = activity.removedProduct;

            // Written to the repository and to the in-memory list, then removedProduct is cleared.
            OfferRepository.getInstance(activity)
                .addShoppingListItem(removed);

            activity.shoppingListProducts.add(removed);
            activity.refreshAfterChange();
            activity.removedProduct = null;

        } else {
            View vg = (View) target;

            vg.setVisibility(View.GONE);
        }
    }

}
