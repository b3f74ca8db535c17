/*
 * ButterKnife-style binding for SearchAdapter.ViewHolderEmpty: the constructor looks up the
 * required label TextView in the row and stores it on the holder, and unbind clears it. A second
 * unbind throws IllegalStateException because target is already null.
 */
package pl.obsalix.obretor.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;

public class SearchAdapter$ViewHolderEmpty_ViewBinding implements Unbinder {
  public SearchAdapter.ViewHolderEmpty target;

  public SearchAdapter$ViewHolderEmpty_ViewBinding(SearchAdapter.ViewHolderEmpty target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.ViewHolderEmpty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
