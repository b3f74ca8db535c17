/*
 * Connects ShopCenterPapersActivity to its layout. The constructor looks up each required view in
 * the source view, casts it and assigns it to the activity's fields. It attaches debounced click
 * listeners for the favorite, overlay and back views, and resolves the refresh color and the
 * action bar height. unbind reverses all of this and can run only once.
 */
package pl.obsalix.obretor.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.base.BaseActivity_ViewBinding;
import pl.obsalix.obretor.views.PaperInfoView;
import pl.obsalix.obretor.views.TimeHideableLayout;
import pl.obsalix.obretor.views.ad.CustomAdView;
import pl.obsalix.obretor.views.observable.ObservableListView;
import butterknife.internal.DebouncingOnClickListener;

public class ShopCenterPapersActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ShopCenterPapersActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  public View favoriteView;

  public View blackAlphaView;

  public View backView;

  public ShopCenterPapersActivity_ViewBinding(final ShopCenterPapersActivity target, View source) {
    // The base binding runs first; this constructor then fills only the fields declared by this
    // activity.
    super(target, source);

    this.target = target;

    View view;
    // The favorite view is both a field and a click target, so one lookup serves both; the
    // description strings name both uses for the error thrown when the view is missing.
    target.favorite = Utils.castView(view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'onFavoriteClick'"), R.id.favorite, "field 'favorite'", ImageView.class);
    this.favoriteView = view;
    view.setOnClickListener(new FavoriteClickListener(target));
    target.paperInfo = Utils.findRequiredViewAsType(source, R.id.paper_info, "field 'paperInfo'", ImageView.class);
    target.paperInfoView = Utils.findRequiredViewAsType(source, R.id.paperInfoView, "field 'paperInfoView'", PaperInfoView.class);
    view = Utils.findRequiredView(source, R.id.blackAlphaLayout, "field 'blackAlphaLayout' and method 'onBlackAlphaLayoutClick'");
    target.blackAlphaLayout = view;
    this.blackAlphaView = view;
    view.setOnClickListener(new BlackAlphaClickListener(target));
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.papersList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'papersList'", ObservableListView.class);
    target.adBannerBottom = Utils.findRequiredViewAsType(source, R.id.AdViewShopCenterBannerBottom, "field 'adBannerBottom'", CustomAdView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.favoriteDialog = Utils.findRequiredViewAsType(source, R.id.favoriteDialog, "field 'favoriteDialog'", TimeHideableLayout.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", RelativeLayout.class);
    target.progressDialog = Utils.findRequiredViewAsType(source, R.id.progressDialog, "field 'progressDialog'", LinearLayout.class);
    // The back view has no field on the activity; it is looked up only to carry its click
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    this.backView = view;
    view.setOnClickListener(new BackClickListener(target));

    Context context = source.getContext();
    Resources res = context.getResources();
    // The color is resolved with the context's theme and the dimension as whole pixels, matching
    // the activity's int fields.
    target.refreshColor = ContextCompat.getColor(context, R.color.refreshColor);
    target.actionBarHeight = res.getDimensionPixelSize(R.dimen.actionBarHeight);
  }

  @Override
  public void unbind() {
    ShopCenterPapersActivity target = this.target;
    // A second unbind throws. A null target marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call to unbind hits the check above instead of
    // clearing the views twice.
    this.target = null;

    target.favorite = null;
    target.paperInfo = null;
    target.paperInfoView = null;
    target.blackAlphaLayout = null;
    target.shopName = null;
    target.papersList = null;
    target.adBannerBottom = null;
    target.refreshLayout = null;
    target.favoriteDialog = null;
    target.actionBar = null;
    target.progressDialog = null;

    // Listeners are removed so the detached views no longer hold the activity through their
    // listener objects.
    this.favoriteView.setOnClickListener(null);
    this.favoriteView = null;
    this.blackAlphaView.setOnClickListener(null);
    this.blackAlphaView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;

    super.unbind();
  }

  /**
   * Each listener holds the activity and forwards doClick to one handler;
   * DebouncingOnClickListener drops repeat clicks that arrive before the pending one has been
   * handled.
   */
  public static final class BackClickListener extends DebouncingOnClickListener {
    public final ShopCenterPapersActivity activity;

    public BackClickListener(ShopCenterPapersActivity activity) {
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onBackClick();
    }
  }

  public static final class BlackAlphaClickListener extends DebouncingOnClickListener {
    public final ShopCenterPapersActivity activity;

    public BlackAlphaClickListener(ShopCenterPapersActivity activity) {
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onBlackAlphaLayoutClick();
    }
  }

  public static final class FavoriteClickListener extends DebouncingOnClickListener {
    public final ShopCenterPapersActivity activity;

    public FavoriteClickListener(ShopCenterPapersActivity activity) {
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onFavoriteClick();
    }
  }
}
