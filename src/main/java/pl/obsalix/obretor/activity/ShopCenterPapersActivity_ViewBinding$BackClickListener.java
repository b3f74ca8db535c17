package pl.obsalix.obretor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to onBackClick. The debouncing base drops rapid repeated clicks.
 */
public final class ShopCenterPapersActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
  public final ShopCenterPapersActivity activity;

  public ShopCenterPapersActivity_ViewBinding$BackClickListener(ShopCenterPapersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onBackClick();
  }
}
