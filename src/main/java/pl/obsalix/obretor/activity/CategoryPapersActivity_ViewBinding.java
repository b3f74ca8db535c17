/*
 * Connects a CategoryPapersActivity to its inflated layout. The constructor finds each required
 * view, casts it into the activity's fields and attaches debouncing click listeners that call
 * onFavoriteClick and onBackClick. It then reads the refresh color and action bar height from
 * resources. unbind clears the fields and both listeners, then calls the base unbind. A second
 * unbind throws because target is already null.
 */
package pl.obsalix.obretor.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.core.content.ContextCompat;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.base.BaseActivity_ViewBinding;
import pl.obsalix.obretor.views.TimeHideableLayout;
import pl.obsalix.obretor.views.observable.ObservableListView;

public class CategoryPapersActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  public CategoryPapersActivity target;

  /**
   * Kept so unbind can detach its listener.
   */
  public View favoriteView;

  public View backView;

  public CategoryPapersActivity_ViewBinding(final CategoryPapersActivity target, View source) {
    // The base binding sets up the inherited fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // The favorite view is both a field and a click target. It is looked up once as a plain View,
    // cast for the field, and the same reference is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'onFavoriteClick'");
    target.favorite = Utils.castView(view, R.id.favorite, "field 'favorite'", ImageView.class);
    favoriteView = view;
    // Repeat taps in quick succession are dropped, so one burst of taps toggles the favorite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClick();
      }
    });
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    // Each lookup throws, naming the quoted field, when the id is missing or the view has another
    // type.
    target.papersList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'papersList'", ObservableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", RelativeLayout.class);
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splashLayout, "field 'splashLayout'", ConstraintLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.favoriteDialog = Utils.findRequiredViewAsType(source, R.id.favoriteDialog, "field 'favoriteDialog'", TimeHideableLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The resource values are set during bind, before the activity's onCreate continues.
    target.refreshColor = ContextCompat.getColor(context, R.color.refreshColor);
    target.actionBarHeight = res.getDimensionPixelSize(R.dimen.actionBarHeight);
  }

  @Override
  public final void unbind() {
    CategoryPapersActivity target = this.target;
    // Guard against a second unbind; target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favorite = null;
    target.categoryName = null;
    target.papersList = null;
    target.refreshLayout = null;
    target.actionBar = null;
    target.splashLayout = null;
    target.contentLayout = null;
    target.favoriteDialog = null;

    // Removing the listeners drops each view's reference to the activity, which the listeners
    // captured.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
