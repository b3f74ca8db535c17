package helpers;

import android.app.Activity;
import android.view.View;

import events.CategorySelectedEvent;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.obretor.views.ShopingCenterTileView;

import ui.Category;

/**
 * Tap on a category tile (kind 0, the only one): the category's papers open through the bus, from
 * the tile's screen.
 */
public final class CategoryTileClickListener implements View.OnClickListener {

    public final ShopingCenterTileView tile;
    public final Category category;
    public final int kind;

    public CategoryTileClickListener(ShopingCenterTileView tile, Category category, int kind) {
        this.tile = tile;
        this.category = category;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new CategorySelectedEvent(category, (Activity) tile.getContext()));
    }
}
