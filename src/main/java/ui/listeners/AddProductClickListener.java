package ui.listeners;

import android.view.View;

import app.offers.OfferRepository;

import entity.Link;

import format.DateFormatter;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.PaperReaderActivity;

import app.ui.AppUtils;

/**
 * Listener do kliknięcia „dodaj produkt”.
 */
public final class AddProductClickListener implements View.OnClickListener {

    public final PaperReaderActivity activity;

    public final int position;
    public final float priceValue;
    public final float quantityValue;

    public AddProductClickListener(PaperReaderActivity activity,int position, float priceValue, float quantityValue){
        this.activity = activity;
        this.position = position;
        this.priceValue = priceValue;
        this.quantityValue = quantityValue;
    }

    @Override
    public final void onClick(View v) {
        // domyślna nazwa produktu
        String defaultName = (activity).getString(R.string.shopping_list_default_name);

        String userName = activity.etProductName.getText().toString();
        // An empty field falls back to the default name. Whitespace-only text is kept as typed.
        String finalName = userName.isEmpty() ? defaultName : userName;

        var paper = this.activity.paper;
        var paperId = paper.getId();
        var companyName = paper.company.getName();
        // position is 1-based here: position 1 reads categories index 0, and 0 throws
        // IndexOutOfBoundsException.
        var categoryTag = paper.categories.get(position - 1);
        var categoryRef = categoryTag.getId();

        var validTo = DateFormatter.format(paper.getValidTo());
        var showTime = DateFormatter.format(paper.getShowTime());
        var paperName = paper.getName();

        // order stores the raw position, not the list index.
        int order = position;
        int counts = 0;
        float price = priceValue;
        float volume = quantityValue;
        boolean isShoppin = false;

        // id is null, so the undo path later finds the row by MAX(id) instead.
        Link newListProduct = new Link(
            null,
            finalName,
            paperId,
            companyName,
            categoryRef,
            validTo,
            showTime,
            paperName,
            order,
            counts,
            price,
            volume,
            isShoppin
        );

        OfferRepository.getInstance(activity)
            .addShoppingListItem(newListProduct);

        // Also kept in the in-memory list, so the snackbar undo can remove the same object.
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

        // The adapter is cleared before the text. TagFilterWatcher then returns early, and the
        // reset does not rebuild the tag list.
        activity.newProductLayout.setVisibility(View.GONE);
        activity.tagsList.setAdapter(null);
        activity.etProductName.setText("");
        activity.refreshAfterChange();

        AppUtils.hideKeyboard(activity, v);
    }

}
