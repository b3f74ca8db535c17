package ui.listeners;

import android.view.View;

import app.offers.OfferRepository;

import entity.Link;

import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.views.AnimatedShowRelativeLayout;

/**
 * Listener do obsługi klików: typ 0 przywraca produkt na listę zakupów,
 * inny ukrywa widok.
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

        // Type 0 needs a PaperReaderActivity target, other types an AnimatedShowRelativeLayout. A
        // mismatch throws ClassCastException.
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
            AnimatedShowRelativeLayout vg = (AnimatedShowRelativeLayout) target;

            vg.setVisibility(View.GONE);
        }
    }

}
