/*
 * Grid tile that shows either a CategoryPaper or a Category, with name, logo, paper-count badge
 * and favourite icon. The two setDataObject overloads choose the mode by clearing the other field,
 * and updatePaperCount reads whichever one is set. While attached, the tile subscribes on the
 * EventBus: favourite events refresh the icon for the matching shop or category, and insert, count
 * and list events recount papers only for the matching shop.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.AppUtils;

import shops.CategoryPaper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import helpers.CategoryTileClickListener;
import helpers.CategoryTileFavoriteClickListener;
import helpers.ShopTileFavoriteClickListener;

import ui.Category;
import ui.listeners.ShoppingTileClickListener;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.obretor.R;

import viewevents.InsertViewEvent;

import favorites.FavoriteChangedEvent;
import favoriteevents.ShopFavoriteChangedEvent;

import paperevents.PaperCountChangedEvent;
import paperevents.PaperListChangedEvent;

public class ShopingCenterTileView extends ConstraintLayout {

  public static final int DEFAULT_VALUE = 0;

  @BindView(R.id.name) public TextView name;
  @BindView(R.id.logo) public ImageLoaderView logo;
  @BindView(R.id.papersCount) public TextView paperCount;
  @BindView(R.id.favoriteIcon) public ImageView favoriteIcon;

  /**
   * After a setDataObject call at most one of shopingCenter and tileObject is non-null, and that
   * one decides which events the tile reacts to.
   */
  public CategoryPaper shopingCenter;
  public Category tileObject;
  public boolean favoriteTile = false;

  public ShopingCenterTileView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Register only if not already subscribed
    // A tile that is already registered is therefore not registered a second time when
    // reattached.
    boolean registered = EventBus.getDefault().isRegistered(this);
    if (!registered)
      EventBus.getDefault().register(this);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(final ShopFavoriteChangedEvent event) {
    if (shopingCenter != null && event.shopId == shopingCenter.getId()) {
      // A favorite value of 1 means favourite; the icon changes only for the shop this tile shows.
      boolean isFavorite = event.favorite == 1;
      updateFavoriteIcon(isFavorite);
    }
  }

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  public void setDataObject(CategoryPaper pc) {
    // Requires bound views and a non-null pc. tileObject is cleared first so that category events
    // no longer match this tile.
    tileObject = null;
    this.shopingCenter = pc;
    updatePaperCount();
    name.setText(pc.getName());
    logo.setAdjustViewBounds(true);
    logo.setImageUrl(pc.getImageUrl());
    setOnClickListener(new ShoppingTileClickListener(this, pc, 1));
    updateFavoriteIcon(pc.favorite);
    favoriteIcon.setOnClickListener(new ShopTileFavoriteClickListener(this, pc));
  }

  /**
   * Badge data comes from the shop if one is set, else from the category, else it defaults to
   * count 0 and an empty label. The new background wins, then the on background for a positive
   * count, else the off one. For example, a category with 0 papers gets the off shape and its own
   * label, because isNew is read only from shops.
   */
  public final void updatePaperCount() {
    boolean isNew = false;
    int count = 0;
    String countStr = "";
    if (shopingCenter != null) {
      isNew = shopingCenter.isNew;
      count = shopingCenter.getPapersCount();
      countStr = shopingCenter.getPapersLabel(getContext());
    } else if (tileObject != null) {
      count = tileObject.getPapersCount();
      countStr = tileObject.getPapersLabel(getContext());
    }

    if (isNew) {
      paperCount.setBackgroundResource(R.drawable.paper_count_background_new_shape);
    } else {
      if (count > 0) {
        paperCount.setBackgroundResource(R.drawable.paper_count_background_on_shape);
      } else {
        paperCount.setBackgroundResource(R.drawable.paper_count_background_off_shape);
      }
    }

    paperCount.setText(countStr);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(final FavoriteChangedEvent event) {
    // Category-mode counterpart of the shop favourite handler, matched by category id.
    if (tileObject != null && event.categoryId == tileObject.getId()) {
      boolean isFavorite = event.favorite == 1;
      updateFavoriteIcon(isFavorite);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(InsertViewEvent event) {
    // An inserted paper belongs to this tile when its shop id equals the shown shop's id; category
    // tiles never recount here.
    if (shopingCenter != null && event.paper.getShopId() == shopingCenter.getId()) {
      updatePaperCount();
    }
  }

  public void setDataObject(Category category) {
    // Clearing shopingCenter stops shop-keyed events from matching and makes updatePaperCount read
    // the category instead.
    shopingCenter = null;
    tileObject = category;
    updatePaperCount();
    name.setText(category.getName());
    logo.setAdjustViewBounds(true);
    logo.loadImage(category.getImageUrl(), 2);
    setOnClickListener(new CategoryTileClickListener(this, category, DEFAULT_VALUE));
    updateFavoriteIcon(category.favorite);
    favoriteIcon.setOnClickListener(new CategoryTileFavoriteClickListener(this, category, DEFAULT_VALUE));
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(final PaperCountChangedEvent event) {
    if (shopingCenter != null) {
      // Count-change and list-change events are handled identically: a recount happens only for
      // the matching shop.
      if (event.shopCenter.getId() == shopingCenter.getId()) {
        updatePaperCount();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(final PaperListChangedEvent event) {
    if (shopingCenter != null) {
      if (event.shopCenter.getId() == shopingCenter.getId()) {
        updatePaperCount();
      }
    }
  }

  public final void updateFavoriteIcon(boolean isFavorite) {
    int resID = AppUtils.favoriteIconFilled(isFavorite);
    favoriteIcon.setImageResource(resID);
  }

  public void setFavoriteTile(boolean favoriteTile) {
    this.favoriteTile = favoriteTile;
  }
}
