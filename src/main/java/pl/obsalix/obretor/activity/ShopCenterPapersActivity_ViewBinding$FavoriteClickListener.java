package pl.obsalix.obretor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to onFavoriteClick. The debouncing base drops rapid repeated clicks.
 */
public final class ShopCenterPapersActivity_ViewBinding$FavoriteClickListener extends DebouncingOnClickListener {
  public final ShopCenterPapersActivity activity;

  public ShopCenterPapersActivity_ViewBinding$FavoriteClickListener(ShopCenterPapersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onFavoriteClick();
  }
}
