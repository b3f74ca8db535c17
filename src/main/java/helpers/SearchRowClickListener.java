package helpers;

import android.app.Activity;
import android.view.View;

import events.ShopSelectedEvent;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.obretor.views.ShopingCenterSearchRowView;

import shops.CategoryPaper;

/**
 * Tap on a shop row of the search (kind 0, the only one): the shop's papers open through the bus,
 * from the row's screen.
 */
public final class SearchRowClickListener implements View.OnClickListener {

    public final ShopingCenterSearchRowView row;
    public final CategoryPaper shop;
    public final int kind;

    public SearchRowClickListener(ShopingCenterSearchRowView row, CategoryPaper shop, int kind) {
        this.row = row;
        this.shop = shop;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new ShopSelectedEvent(shop, (Activity) row.getContext()));
    }
}
