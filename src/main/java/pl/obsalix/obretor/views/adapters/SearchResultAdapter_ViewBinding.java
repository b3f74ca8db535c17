/*
 * Binds SearchResultAdapter's fields. The base binding handles the shared tile fields, then
 * emptyView is looked up as a required TextView and the three strings are read from resources
 * once. unbind clears only emptyView and throws IllegalStateException if called twice.
 */
package pl.obsalix.obretor.views.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.adapters.base.BaseTileAdapter_ViewBinding;

public class SearchResultAdapter_ViewBinding extends BaseTileAdapter_ViewBinding {
  public SearchResultAdapter target;

  public SearchResultAdapter_ViewBinding(SearchResultAdapter target, View source) {
    // The base binding runs first and receives only the context, not the view.
    super(target, source.getContext());

    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);

    Resources res = source.getContext().getResources();
    target.emptyInfoPattern = res.getString(R.string.searchResultEmpty);
    target.searchPage = res.getString(R.string.search_page);
    target.searchPages = res.getString(R.string.search_page);
  }

  @Override
  public void unbind() {
    SearchResultAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
  }
}
