/*
 * One click listener serves two unrelated uses selected by type, with target and payload cast to
 * match. Type 0 renames the edited shopping-list item to the text of the cached product-name field
 * and closes editing. Other types record analytics for opening a paper from a shop tile. They then
 * post an OpenPaperEvent on the default EventBus, leaving the opening itself to its subscriber.
 */
package ui.listeners;

import android.view.View;
import android.widget.EditText;

import analytics.Analytics;

import org.greenrobot.eventbus.EventBus;

import app.offers.OfferRepository;

import events.OpenPaperEvent;
import events.ProductEditEvent;

import shops.CategoryPaper;

import pl.obsalix.obretor.activity.ShoppingListActivity;
import pl.obsalix.obretor.views.ShopingCenterTileView;

import ads.mediation.ViewIds;

import app.analytics.IwaTracker;

/**
 * Typ 0: zapisuje nową nazwę produktu na liście zakupów.
 * Inny typ: otwiera gazetkę z kafelka sieci handlowej.
 */
public final class ShoppingTileClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public final Object payload;

    public ShoppingTileClickListener(Object target, Object payload, int type){
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view){
        if (type == 0) {
            // Type 0 needs a ShoppingListActivity target and a ProductEditEvent payload; other
            // objects throw ClassCastException.
            ShoppingListActivity activity = (ShoppingListActivity) this.target;
            ProductEditEvent event = (ProductEditEvent) this.payload;
            OfferRepository repo = OfferRepository.getInstance(activity);
            Integer id = event.item.id;
            repo.renameShoppingListItem(id,
                ((EditText) activity.findCachedView(ViewIds.etProductName)).getText().toString());
            activity.closeEditProduct();
        } else {
            ShopingCenterTileView sctv = (ShopingCenterTileView) this.target;
            CategoryPaper paper = (CategoryPaper) this.payload;
            // The current page view is ended before the paper screen's event and page view are
            // sent.
            Analytics.endPageView();
            Analytics.sendFirebaseEvent("ekran_gazetki_z_sieci",null);
            IwaTracker.INSTANCE.pageView("ekran_gazetki_z_sieci");

            EventBus.getDefault().post(new OpenPaperEvent(paper, sctv.getContext()));
        }
    }

}
