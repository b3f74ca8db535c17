/*
 * Sets a CategoriesAdapter.ViewHolder's root field to the CategoryRowView with id root inside the
 * source view, which Utils.findRequiredViewAsType requires to exist with that type, and nulls it
 * on unbind. The target reference is cleared on the first unbind, so a second unbind throws
 * IllegalStateException.
 */
package pl.obsalix.obretor.views.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.CategoryRowView;

public class CategoriesAdapter$ViewHolder_ViewBinding implements Unbinder
{
  public CategoriesAdapter.ViewHolder target;

  public CategoriesAdapter$ViewHolder_ViewBinding(CategoriesAdapter.ViewHolder target, View source)
  {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CategoryRowView.class);
  }

  @Override
  public final void unbind()
  {
    CategoriesAdapter.ViewHolder target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
