/*
 * Assigns a CategoryPapersAdapter's emptyView from the source view and its emptyInfoPattern from
 * the string resource, after the base binding has run with the source's context. unbind clears the
 * target reference before nulling emptyView, so a second call throws IllegalStateException.
 */
package pl.obsalix.obretor.views.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.adapters.base.BaseTileAdapter_ViewBinding;

public class CategoryPapersAdapter_ViewBinding extends BaseTileAdapter_ViewBinding
{
  public CategoryPapersAdapter target;

  public CategoryPapersAdapter_ViewBinding(CategoryPapersAdapter target, View source)
  {
    super(target, source.getContext());

    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);

    Resources res = source.getContext().getResources();
    target.emptyInfoPattern = res.getString(R.string.categoryPapersEmpty);
  }

  @Override
  public final void unbind()
  {
    CategoryPapersAdapter target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
  }
}
