/*
 * Binding for SearchAdapter.ViewHolderShop: the constructor finds the view with id root in the
 * row, checks that it is a ShopingCenterSearchRowView and assigns it to the holder. unbind nulls
 * it and may run only once, since a second call throws IllegalStateException.
 */
package pl.obsalix.obretor.views.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.ShopingCenterSearchRowView;

public class SearchAdapter$ViewHolderShop_ViewBinding implements Unbinder {
  public SearchAdapter.ViewHolderShop target;

  public SearchAdapter$ViewHolderShop_ViewBinding(SearchAdapter.ViewHolderShop target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ShopingCenterSearchRowView.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.ViewHolderShop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
