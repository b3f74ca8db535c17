/*
 * Search result row for a CategoryPaper, showing its name, icon and favourite star.
 * setShopingCenter fills the row and installs click listeners for the row and for the star. While
 * attached, the row listens for favourite changes so the star follows updates made elsewhere for
 * the same shop id.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.AppUtils;

import shops.CategoryPaper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import helpers.SearchRowClickListener;
import helpers.SearchRowFavoriteClickListener;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.obretor.R;

import favoriteevents.ShopFavoriteChangedEvent;

public class ShopingCenterSearchRowView extends RelativeLayout {

  public static final int DEFAULT_VALUE = 0;

  @BindView(R.id.icon) public ImageLoaderView icon;
  @BindView(R.id.name) public TextView name;
  @BindView(R.id.favorite) public ImageView favorite;

  public CategoryPaper shopingCenter;

  public ShopingCenterSearchRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // An EventBusException from registration, for example when the row is already registered, is
    // swallowed so that attaching does not crash.
    try {
      EventBus.getDefault().register(this);
    } catch (EventBusException e) {
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(final ShopFavoriteChangedEvent event) {
    // Rows with no data, or showing another shop, ignore the event. A favorite value of 1 means
    // favourite, and any other value means not.
    if (shopingCenter != null && event.shopId == shopingCenter.getId()) {
      boolean isFavorite = event.favorite == 1;
      int resID = AppUtils.favoriteIconFilled(isFavorite);
      favorite.setImageResource(resID);
    }
  }

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    // Binding must run before setShopingCenter, which writes to name, icon and favorite.
    ButterKnife.bind(this);
  }

  public void setShopingCenter(CategoryPaper pc) {
    this.shopingCenter = pc;
    // pc must not be null because its name is read at once. The star starts from pc's stored flag
    // and is later corrected by events.
    name.setText(pc.getName());
    setOnClickListener(new SearchRowClickListener(this, pc, DEFAULT_VALUE));
    icon.setImageUrl(pc.getImageUrl());

    boolean isFavorite = pc.favorite;
    favorite.setImageResource(AppUtils.favoriteIconFilled(isFavorite));

    favorite.setOnClickListener(new SearchRowFavoriteClickListener(this, pc, DEFAULT_VALUE));
  }
}
