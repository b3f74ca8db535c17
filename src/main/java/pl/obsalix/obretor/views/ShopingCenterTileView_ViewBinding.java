/*
 * Wires a ShopingCenterTileView to its layout. Each of the four required views (name, logo,
 * paper-count badge and favourite icon) is found by id, checked against its field type and stored
 * on the target. unbind clears the four references and fails if the binding was already cleared.
 */
package pl.obsalix.obretor.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;

public class ShopingCenterTileView_ViewBinding implements Unbinder {
  public ShopingCenterTileView target;

  public ShopingCenterTileView_ViewBinding(ShopingCenterTileView target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageLoaderView.class);
    target.paperCount = Utils.findRequiredViewAsType(source, R.id.papersCount, "field 'paperCount'", TextView.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.favoriteIcon, "field 'favoriteIcon'", ImageView.class);
  }

  @Override
  public final void unbind() {
    ShopingCenterTileView target = this.target;
    // target is nulled before the fields, so any second call stops at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.logo = null;
    target.paperCount = null;
    target.favoriteIcon = null;
  }
}
