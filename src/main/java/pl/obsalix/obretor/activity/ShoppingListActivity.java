/*
 * Shows the shopping list and an inline panel for editing one product. onCreate wires the back
 * button and title and sets up the list view with the offer repository. A ProductEditEvent from
 * this activity opens the panel, prefilled with the product's title, and wires its close and save
 * buttons. closeEditProduct hides the panel, clears the input, reloads the list and hides the
 * keyboard. All view access goes through findCachedView, which memoizes findViewById results.
 */
package pl.obsalix.obretor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import clicks.BackButtonListener;
import clicks.CloseButtonListener;

import app.offers.OfferRepository;

import events.ProductEditEvent;

import app.ui.AppUtils;

import ui.listeners.ShoppingClickListener;
import ui.listeners.ShoppingTileClickListener;

import app.ui2.TrafficNotificationActivity;
import screens.ShoppingListScreen;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.TextViewEx;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity opening shopping list
 */
public final class ShoppingListActivity extends TrafficNotificationActivity implements ShoppingListScreen {

    public static final int NO_ID = 0;

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);

        findCachedView(R.id.back).setOnClickListener(new BackButtonListener(this, 1));

        ((TextViewEx) findCachedView(R.id.name)).setText(R.string.CATEGORY_SHOPPING_LIST_NAME);

        findCachedView(R.id.editProductLayout).setOnClickListener(
                new ShoppingClickListener(this, 1));

        ((ShoppingListView) findCachedView(R.id.shoppingList)).setup(this, OfferRepository.getInstance(this));
    }

    public void closeEditProduct() {
        findCachedView(R.id.editProductLayout).setVisibility(View.GONE);
        ((EditText) findCachedView(R.id.etProductName)).setText("");
        ((ShoppingListView) findCachedView(R.id.shoppingList)).reloadItems();
        AppUtils.hideKeyboard(this, getWindow().getDecorView().getRootView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductEditEvent event) {
        // Events from other sources are ignored. The buttons get fresh listeners on each event,
        // which replace the earlier ones, so save acts on the latest event.
        if (event.source instanceof ShoppingListActivity) {
            findCachedView(R.id.editProductLayout).setVisibility(View.VISIBLE);
            ((EditText) findCachedView(R.id.etProductName)).setText(event.product.title);
            findCachedView(R.id.btnProductClose).setOnClickListener(new CloseButtonListener(this, 1));
            findCachedView(R.id.btnEditProduct).setOnClickListener(
                    new ShoppingTileClickListener(this, event, 0));
        }
    }

    /**
     * Maps view ids to found views; it lives as long as the activity and is never cleared.
     */
    public java.util.LinkedHashMap viewCache = new java.util.LinkedHashMap();

    public android.view.View findCachedView(int id) {
        Object view = viewCache.get(Integer.valueOf(id));
        // Only successful lookups are cached; a null result is not stored, so the next call for
        // that id searches again.
        if (view == null) {
            android.view.View found = findViewById(id);
            if (found != null) {
                viewCache.put(Integer.valueOf(id), found);
                view = found;
            } else {
                view = null;
            }
        }
        return (android.view.View) view;
    }
}
