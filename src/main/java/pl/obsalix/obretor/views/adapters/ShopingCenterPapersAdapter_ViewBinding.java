/*
 * Binds ShopingCenterPapersAdapter's fields. After the base tile binding, emptyView is required as
 * a TextView, the description color is resolved through ContextCompat.getColor and the
 * empty-message pattern is read from resources. unbind clears only emptyView, and a second call
 * throws IllegalStateException.
 */
package pl.obsalix.obretor.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.adapters.base.BaseTileAdapter_ViewBinding;

public class ShopingCenterPapersAdapter_ViewBinding extends BaseTileAdapter_ViewBinding {
  public ShopingCenterPapersAdapter target;

  public ShopingCenterPapersAdapter_ViewBinding(ShopingCenterPapersAdapter target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color resource consistently across API levels.
    target.shopPaperDescriptionColor = ContextCompat.getColor(context, R.color.shopPaperDescriptionColor);
    target.emptyInfoPattern = res.getString(R.string.shopingCenterPapersEmpty);
  }

  @Override
  public void unbind() {
    ShopingCenterPapersAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
  }
}
