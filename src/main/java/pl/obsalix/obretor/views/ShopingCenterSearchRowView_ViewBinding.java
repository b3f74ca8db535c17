/*
 * Wires a ShopingCenterSearchRowView to its layout by looking up the required icon, name and
 * favourite views by id and casting each to its field type. unbind clears those three references
 * and throws if it is called a second time.
 */
package pl.obsalix.obretor.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;

public class ShopingCenterSearchRowView_ViewBinding implements Unbinder {
  public ShopingCenterSearchRowView target;

  public ShopingCenterSearchRowView_ViewBinding(ShopingCenterSearchRowView target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageLoaderView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
  }

  @Override
  public final void unbind() {
    ShopingCenterSearchRowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.favorite = null;
  }
}
