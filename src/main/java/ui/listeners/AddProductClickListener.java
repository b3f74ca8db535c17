/*
 * Handles a tap on the reader's add-product control. It builds a shopping-list entry from the
 * typed name (or a default name), the current paper, and the pressed page and point, then saves it
 * through OfferRepository and adds it to the activity's in-memory list. The new entry is kept in
 * activity.removedProduct, and the snackbar's cancel action, a type-0 ShoppingClickListener,
 * deletes it again. Afterwards the form is hidden, its tag suggestions and text are cleared, and
 * the keyboard is closed.
 */
package ui.listeners;

import android.view.View;

import app.offers.OfferRepository;

import database.Link;

import org.joda.time.LocalDate;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.PaperReaderActivity;

import app.ui.AppUtils;

/**
 * Listener do kliknięcia „dodaj produkt”.
 */
public final class AddProductClickListener implements View.OnClickListener {

    public final PaperReaderActivity activity;

    public final int position;
    /** The point of the page that was pressed. */
    public final float x;
    public final float y;

    public AddProductClickListener(PaperReaderActivity activity,int position, float x, float y){
        this.activity = activity;
        this.position = position;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void onClick(View v) {
        // domyślna nazwa produktu
        String defaultName = (activity).getString(R.string.shopping_list_default_name);

        String userName = activity.etProductName.getText().toString();
        // Only a truly empty field falls back to the default name; text of just spaces is kept as
        // typed.
        String finalName = userName.isEmpty() ? defaultName : userName;

        var paper = this.activity.paper;
        var paperId = paper.getId();
        // The paper's progress tracker provides both the shop id and the company name stored in
        // the entry.
        var shopId = paper.progressTracker.getId();
        var companyName = paper.progressTracker.getName();
        // position is the 1-based page number: page 1 is pages index 0, and 0 throws
        // IndexOutOfBoundsException.
        var pageImage = paper.pages.get(position - 1).getTitle();

        // The paper's start and end dates become the entry's validity range as date-only values.
        var validFrom = new LocalDate(paper.getStartDate());
        var validTo = new LocalDate(paper.getEndDate());

        int order = 0;
        boolean bought = false;

        Link newListProduct = new Link(
            null,
            finalName,
            shopId,
            companyName,
            pageImage,
            validFrom,
            validTo,
            paperId,
            position,
            order,
            x,
            y,
            bought
        );

        OfferRepository.getInstance(activity)
            .addShoppingListItem(newListProduct);

        // The same Link instance goes into this list and into removedProduct, so the undo
        // listener's remove(removedProduct) finds this exact entry.
        activity.shoppingListProducts.add(newListProduct);
        activity.refreshAfterChange();

        // zapamiętujemy produkt, żeby można było cofnąć dodanie
        activity.removedProduct = newListProduct;

        // snackbar z opcją cofnięcia
        AppUtils.showSnackbar(
            activity,
            activity.findViewById(android.R.id.content),
            activity.getString(R.string.shopping_list_snackbar_product_is_added),
            activity.getString(R.string.shopping_list_snackbar_cancel),
            new ShoppingClickListener(activity, 0) //  type=0
        );

        // The tag adapter is dropped before the text is cleared; with a null adapter
        // TagFilterWatcher.onTextChanged returns at once, so clearing the field builds no new
        // suggestions.
        activity.newProductLayout.setVisibility(View.GONE);
        activity.tagsList.setAdapter(null);
        activity.etProductName.setText("");
        activity.refreshAfterChange();

        AppUtils.hideKeyboard(activity, v);
    }

}
