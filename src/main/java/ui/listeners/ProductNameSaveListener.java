/*
 * Saves the text of MainActivity's product-name field as the new name of the edited shopping-list
 * item, found by the event's item id, then hides the edit form.
 */
package ui.listeners;

import android.view.View;

import events.ProductEditEvent;

import pl.obsalix.obretor.activity.MainActivity;

/**
 * Zapisuje nową nazwę edytowanego produktu i zamyka edycję.
 */
public final class ProductNameSaveListener implements View.OnClickListener {
    public final MainActivity activity;
    public final ProductEditEvent event;


    @Override
    public final void onClick(View view) {
        this.activity.offerRepository.renameShoppingListItem(
            event.item.id, activity.etProductName.getText().toString());
        activity.hideEditProduct();

    }

    public ProductNameSaveListener(MainActivity activity, ProductEditEvent event) {
        this.activity = activity;
        this.event = event;
    }

}
