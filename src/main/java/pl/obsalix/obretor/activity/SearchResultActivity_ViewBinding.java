/*
 * Binds the search results layout to SearchResultActivity: the constructor stores six required
 * views on the activity, hooks the back icon to onBackClick, and sets the refresh colour and
 * action bar height from resources. unbind nulls those views, detaches the back listener and then
 * defers to the base binding, and may run only once per instance.
 */
package pl.obsalix.obretor.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.base.BaseActivity_ViewBinding;
import pl.obsalix.obretor.views.observable.ObservableListView;
import butterknife.internal.DebouncingOnClickListener;

public class SearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null here makes a later unbind throw.
   */
  public SearchResultActivity activity;

  /**
   * Kept only so unbind can remove the click listener from the back icon.
   */
  public View backView;

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    super(target, source);

    this.activity = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splashLayout, "field 'splashLayout'", ConstraintLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.papersList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'papersList'", ObservableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.searchName = Utils.findRequiredViewAsType(source, R.id.searchName, "field 'searchName'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", RelativeLayout.class);
    View view;
    // The back icon has a handler but no activity field, so only this binding holds it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    this.backView = view;
    view.setOnClickListener(new BackClickListener(target));

    Context context = source.getContext();
    Resources res = context.getResources();

    // ContextCompat.getColor resolves the colour for this context across API levels.
    target.refreshColor = ContextCompat.getColor(context, R.color.refreshColor);
    // Read as whole pixels; the activity clamps the action bar translation with this value.
    target.actionBarHeight = res.getDimensionPixelSize(R.dimen.actionBarHeight);
  }

  @Override
  public final void unbind() {
    SearchResultActivity target = activity;
    // Reaching here twice means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.splashLayout = null;
    target.contentLayout = null;
    target.papersList = null;
    target.refreshLayout = null;
    target.searchName = null;
    target.actionBar = null;

    // Detaching the listener releases the activity held by BackClickListener.
    this.backView.setOnClickListener(null);
    this.backView = null;

    // Base class cleanup runs after this class has cleared its own fields.
    super.unbind();
  }

  /**
   * Holds the activity and forwards each accepted click to onBackClick.
   */
  public static final class BackClickListener extends DebouncingOnClickListener {
    public final SearchResultActivity activity;

    public BackClickListener(SearchResultActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onBackClick();
    }
  }
}
