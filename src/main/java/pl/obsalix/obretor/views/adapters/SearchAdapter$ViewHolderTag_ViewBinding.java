/*
 * Binding for SearchAdapter.ViewHolderTag: the constructor requires a TextView with id name in the
 * row and stores it in the holder's name field. unbind clears target first, so any later unbind
 * call throws IllegalStateException.
 */
package pl.obsalix.obretor.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;

public class SearchAdapter$ViewHolderTag_ViewBinding implements Unbinder {
  public SearchAdapter.ViewHolderTag target;

  public SearchAdapter$ViewHolderTag_ViewBinding(SearchAdapter.ViewHolderTag target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.ViewHolderTag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
