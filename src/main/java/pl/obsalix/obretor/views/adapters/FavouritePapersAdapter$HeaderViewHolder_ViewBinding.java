/*
 * Sets a HeaderViewHolder's label to the TextView with id label in the source view and nulls it
 * again on unbind. The target reference is cleared first, so unbinding a second time throws
 * IllegalStateException.
 */
package pl.obsalix.obretor.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;

public class FavouritePapersAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public FavouritePapersAdapter.HeaderViewHolder target;

  public FavouritePapersAdapter$HeaderViewHolder_ViewBinding(FavouritePapersAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public final void unbind() {
    FavouritePapersAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
