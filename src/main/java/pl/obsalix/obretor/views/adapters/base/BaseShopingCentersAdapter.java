/*
 * Grid adapter for shop and category tiles, three to a row with square tiles. bindTile hands each
 * item to the tile's ShopingCenterTileView by its runtime type. A reload calls the prepare and
 * refresh hooks in that order; subclasses override them and callback onResponse. A failed request
 * stops refreshing, calls the onCancelLoad hook and shows a toast.
 */
package pl.obsalix.obretor.views.adapters.base;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.ShopingCenterTileView;

import retrofit2.Call;
import retrofit2.Callback;

import shops.CategoryPaper;

import ui.Category;

/**
 * Tile grid of shops (and favourite categories) in R.layout.shop_center_tile, SHOP_COLUMNS a row.
 */
public abstract class BaseShopingCentersAdapter extends BaseTileAdapter {

    public static final int SHOP_COLUMNS = 3;
    public static final float SHOP_TILE_RATIO = 1.0F;

    public BaseShopingCentersAdapter(Activity activity, int topMargin) {
        this(activity, topMargin, -1);
    }

    /**
     * @param headerLayoutId layout of section headers, or -1 for none
     */
    public BaseShopingCentersAdapter(Activity activity, int topMargin, int headerLayoutId) {
        super(topMargin, activity, R.layout.shop_center_tile, SHOP_TILE_RATIO, headerLayoutId, SHOP_COLUMNS, R.dimen.defaultTilesListDividerHeight);
    }

    /** Older adapters load through refresh(); newer ones override onReload. */
    public boolean hasHeader() {
        return false;
    }

    public void prepare() {
    }

    public void refresh() {
    }

    public void onCancelLoad() {
    }

    @Override
    public void onReload() {
        // prepare runs before refresh, so whatever a subclass sets up there is in place when its
        // loading starts.
        prepare();
        refresh();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public Object createTileHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindTile(Object holder, Object tile) {
        final ViewHolder h = (ViewHolder) holder;
        // Anything that is not a Category is cast to CategoryPaper, so an item of any other type
        // throws ClassCastException here.
        if (tile instanceof Category) {
            h.tileRoot.setDataObject((Category) tile);
        } else {
            h.tileRoot.setDataObject((CategoryPaper) tile);
        }
    }

    public static class ViewHolder {
        public final ShopingCenterTileView tileRoot;

        public ViewHolder(View view) {
            tileRoot = view.findViewById(R.id.tileRoot);
        }
    }

    /**
     * Shop list callback: a failure stops the refresh spinner and toasts the IO or generic error.
     */
    public abstract class ShopCentersCallback implements Callback<List<CategoryPaper>> {

        @Override
        public void onFailure(Call<List<CategoryPaper>> call, Throwable t) {
            setRefreshEnabled(false);
            // Does nothing in this class; a subclass overrides it to undo its own loading state
            // after a failure.
            onCancelLoad();
            // An IOException picks R.string.iOExceptionMsg; any other Throwable picks
            // R.string.unknownExceptionMsg.
            Toast.makeText(activity, activity.getString(t instanceof IOException ? R.string.iOExceptionMsg : R.string.unknownExceptionMsg), Toast.LENGTH_SHORT).show();
        }
    }
}
