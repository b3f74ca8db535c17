/*
 * Connects a CategoriesActivity to its inflated layout. The constructor looks up each required
 * view by id and stores it, cast, in the activity's fields. It wires the back view to onBackClick
 * and reads the refresh color and action bar height from resources. unbind reverses this by
 * clearing the activity's view fields and the click listener, then delegating to the base binding.
 * It works only once: a second call finds target null and throws.
 */
package pl.obsalix.obretor.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.core.content.ContextCompat;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.base.BaseActivity_ViewBinding;
import pl.obsalix.obretor.views.TimeHideableLayout;
import pl.obsalix.obretor.views.observable.ObservableListView;

public class CategoriesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public CategoriesActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  public View backView;

  public CategoriesActivity_ViewBinding(final CategoriesActivity target, View source) {
    // The base binding handles the inherited fields first.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.categoriesList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'categoriesList'", ObservableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.activityLabel = Utils.findRequiredViewAsType(source, R.id.name, "field 'activityLabel'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", RelativeLayout.class);
    target.favoriteDialog = Utils.findRequiredViewAsType(source, R.id.favoriteDialog, "field 'favoriteDialog'", TimeHideableLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The resource values are read here, so the activity's int fields are already set when
    // onCreate continues after bind.
    target.refreshColor = ContextCompat.getColor(context, R.color.refreshColor);
    target.actionBarHeight = res.getDimensionPixelSize(R.dimen.actionBarHeight);
  }

  @Override
  public final void unbind() {
    CategoriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws instead of acting on a stale target.
    this.target = null;

    target.categoriesList = null;
    target.refreshLayout = null;
    target.activityLabel = null;
    target.actionBar = null;
    target.favoriteDialog = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous
    // listener captured.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
