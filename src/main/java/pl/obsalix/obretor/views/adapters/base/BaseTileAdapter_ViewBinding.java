/*
 * Fills the annotated color and dimension fields of a BaseTileAdapter from a Context's resources
 * when ButterKnife.bind runs; both paddings come from the same dimension.
 */
package pl.obsalix.obretor.views.adapters.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import androidx.core.content.ContextCompat;

import pl.obsalix.obretor.R;

public class BaseTileAdapter_ViewBinding implements Unbinder {
  /**
   * Uses the given view's context, then delegates to the Context constructor.
   */
  @Deprecated
  public BaseTileAdapter_ViewBinding(BaseTileAdapter target, View source) {
    this(target, source.getContext());
  }

  public BaseTileAdapter_ViewBinding(BaseTileAdapter target, Context context) {
    Resources res = context.getResources();
    target.tileBackground = ContextCompat.getColor(context, R.color.shopCentersTileBackground);
    target.listPaddingLeft = res.getDimensionPixelSize(R.dimen.shopCentersListPaddingLeftRight);
    target.listPaddingRight = res.getDimensionPixelSize(R.dimen.shopCentersListPaddingLeftRight);
    target.defaultTilesListDividerHeight = res.getDimensionPixelSize(R.dimen.defaultTilesListDividerHeight);
  }

  @Override
  public void unbind() {
  }
}
