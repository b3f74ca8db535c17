/*
 * Binds the paper reader layout to PaperReaderActivity. The constructor looks up each required
 * view by id, stores it in the activity's fields, and reads one dimension and three share strings
 * from resources. Eight of those views get a click listener; each nested listener class forwards
 * its click to one handler on the activity. unbind undoes this: it nulls the activity's view
 * fields, detaches the eight listeners and then lets the base binding clean up. The activity field
 * tells whether binding is still active, so unbind may run only once per instance.
 */
package pl.obsalix.obretor.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.base.BaseActivity_ViewBinding;
import pl.obsalix.obretor.views.AutoTranslationableListView;
import pl.obsalix.obretor.views.BugFixedViewPager;
import pl.obsalix.obretor.views.PaperInfoView;
import pl.obsalix.obretor.views.PixelWebView;
import pl.obsalix.obretor.views.TimeHideableLayout;
import pl.obsalix.obretor.views.ad.CustomAdView;
import butterknife.internal.DebouncingOnClickListener;

public class PaperReaderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Bound activity; unbind sets it to null and later uses that null to refuse a second unbind.
   */
  public PaperReaderActivity activity;

  /**
   * Each View field here holds a view that got a click listener, so unbind can detach it;
   * favoriteView and backView exist only here and are not stored on the activity.
   */
  public View paperInfoButton;
  public View paperShoppingListButton;
  public View blackAlphaView;
  public View pagesPaginatorView;
  public View newProductView;
  public View productDialogView;
  public View favoriteView;
  public View backView;

  public PaperReaderActivity_ViewBinding(PaperReaderActivity target, View source) {
    super(target, source);

    this.activity = target;

    // Reused for every view that is both stored on the activity and given a listener, so each
    // block assigns it before use.
    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and handler in that error.
    view = Utils.findRequiredView(source, R.id.paperInfo, "field 'paperInfo' and method 'onPaperInfoClick'");
    // castView checks the found view against ImageView and throws on a mismatch rather than
    // leaving a wrongly typed field.
    target.paperInfo = Utils.castView(view, R.id.paperInfo, "field 'paperInfo'", ImageView.class);
    this.paperInfoButton = view;
    view.setOnClickListener(new PaperInfoClickListener(target));
    view = Utils.findRequiredView(source, R.id.paperShoppingListIcon, "field 'paperShoppingListIcon' and method 'onPaperShoppingListClick'");
    target.paperShoppingListIcon = Utils.castView(view, R.id.paperShoppingListIcon, "field 'paperShoppingListIcon'", ImageView.class);
    this.paperShoppingListButton = view;
    view.setOnClickListener(new PaperShoppingListClickListener(target));
    // findRequiredViewAsType combines the lookup and the type check for views that need no
    // listener.
    target.shoppingListCount = Utils.findRequiredViewAsType(source, R.id.shoppingListCount, "field 'shoppingListCount'", TextView.class);
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    view = Utils.findRequiredView(source, R.id.blackAlphaLayout, "field 'blackAlphaLayout' and method 'onBlackAlphaLayoutClick'");
    target.blackAlphaLayout = view;
    this.blackAlphaView = view;
    view.setOnClickListener(new BlackAlphaClickListener(target));
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", BugFixedViewPager.class);
    view = Utils.findRequiredView(source, R.id.pagesPaginator, "field 'pagesPaginator' and method 'onPaperPagesClick'");
    target.pagesPaginator = Utils.castView(view, R.id.pagesPaginator, "field 'pagesPaginator'", TextView.class);
    this.pagesPaginatorView = view;
    view.setOnClickListener(new PaperPagesClickListener(target));
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", RelativeLayout.class);
    target.favoriteDialog = Utils.findRequiredViewAsType(source, R.id.favoriteDialog, "field 'favoriteDialog'", TimeHideableLayout.class);
    target.paperInfoView = Utils.findRequiredViewAsType(source, R.id.paperInfoView, "field 'paperInfoView'", PaperInfoView.class);
    target.paperPagesListView = Utils.findRequiredViewAsType(source, R.id.paperPagesListView, "field 'paperPagesListView'", AutoTranslationableListView.class);
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splashLayout, "field 'splashLayout'", ConstraintLayout.class);
    target.adBannerBottom = Utils.findRequiredViewAsType(source, R.id.AdViewBannerBottom, "field 'adBannerBottom'", CustomAdView.class);
    target.pixelWebView = Utils.findRequiredViewAsType(source, R.id.pixelWebView, "field 'pixelWebView'", PixelWebView.class);
    // Like blackAlphaLayout, clVideo is taken as a plain View without a type check.
    target.clVideo = Utils.findRequiredView(source, R.id.clVideo, "field 'clVideo'");
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", StyledPlayerView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.newProductLayout, "field 'newProductLayout' and method 'onNewProductLayoutClick'");
    target.newProductLayout = Utils.castView(view, R.id.newProductLayout, "field 'newProductLayout'", RelativeLayout.class);
    this.newProductView = view;
    view.setOnClickListener(new NewProductClickListener(target));
    view = Utils.findRequiredView(source, R.id.productDialog, "field 'productDialog' and method 'onProductDialogClick'");
    target.productDialog = Utils.castView(view, R.id.productDialog, "field 'productDialog'", ConstraintLayout.class);
    this.productDialogView = view;
    view.setOnClickListener(new ProductDialogClickListener(target));
    target.tagsList = Utils.findRequiredViewAsType(source, R.id.tagsList, "field 'tagsList'", RecyclerView.class);
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.etProductName, "field 'etProductName'", EditText.class);
    target.btnProductClose = Utils.findRequiredViewAsType(source, R.id.btnProductClose, "field 'btnProductClose'", Button.class);
    target.btnAddProduct = Utils.findRequiredViewAsType(source, R.id.btnAddProduct, "field 'btnAddProduct'", Button.class);
    target.clickAddProgressBarView = Utils.findRequiredViewAsType(source, R.id.clickAddProgressBarView, "field 'clickAddProgressBarView'", FrameLayout.class);
    target.longClickIconView = Utils.findRequiredViewAsType(source, R.id.longClickIconView, "field 'longClickIconView'", ImageView.class);
    target.longClickProgressBar = Utils.findRequiredViewAsType(source, R.id.longClickProgressBar, "field 'longClickProgressBar'", ProgressBar.class);
    target.progressDialog = Utils.findRequiredViewAsType(source, R.id.progressDialog, "field 'progressDialog'", LinearLayout.class);
    // Only a click handler is bound for this id; no activity field is set, so only the binding
    // holds the view.
    view = Utils.findRequiredView(source, R.id.favoriteIcon, "method 'onFavoriteClick'");
    this.favoriteView = view;
    view.setOnClickListener(new FavoriteClickListener(target));
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    this.backView = view;
    // Every listener is set during construction, so clicks can reach the activity only after the
    // constructor returns.
    view.setOnClickListener(new BackClickListener(target));

    // Resources come from the inflated layout's context, so they match that view's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();

    // getDimensionPixelSize rounds the dimension to whole pixels for the activity's layout maths.
    target.actionBarHeight = res.getDimensionPixelSize(R.dimen.actionBarHeight);
    target.shareTitle1 = res.getString(R.string.share_title_1);
    target.shareTitle2 = res.getString(R.string.share_title_2);
    target.shareExtraText = res.getString(R.string.share_extra_text);
  }

  @Override
  public final void unbind() {
    // Read into a local before clearing the field so the rest of unbind can still null the
    // activity's views.
    PaperReaderActivity target = activity;
    // A second unbind, or one after construction failed to set activity, ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling every view field stops the activity from holding the old view tree after unbinding.
    target.paperInfo = null;
    target.paperShoppingListIcon = null;
    target.shoppingListCount = null;
    target.blackAlphaLayout = null;
    target.pager = null;
    target.pagesPaginator = null;
    target.actionBar = null;
    target.favoriteDialog = null;
    target.paperInfoView = null;
    target.paperPagesListView = null;
    target.splashLayout = null;
    target.adBannerBottom = null;
    target.pixelWebView = null;
    target.clVideo = null;
    target.videoView = null;
    target.closeBtn = null;
    target.newProductLayout = null;
    target.productDialog = null;
    target.tagsList = null;
    target.etProductName = null;
    target.btnProductClose = null;
    target.btnAddProduct = null;
    target.clickAddProgressBarView = null;
    target.longClickIconView = null;
    target.longClickProgressBar = null;
    target.progressDialog = null;

    // Listeners are detached before dropping the references, since each listener holds the
    // activity and would keep it reachable through the view.
    this.paperInfoButton.setOnClickListener(null);
    this.paperInfoButton = null;
    this.paperShoppingListButton.setOnClickListener(null);
    this.paperShoppingListButton = null;
    this.blackAlphaView.setOnClickListener(null);
    this.blackAlphaView = null;
    this.pagesPaginatorView.setOnClickListener(null);
    this.pagesPaginatorView = null;
    this.newProductView.setOnClickListener(null);
    this.newProductView = null;
    this.productDialogView.setOnClickListener(null);
    this.productDialogView = null;
    this.favoriteView.setOnClickListener(null);
    this.favoriteView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }

  /**
   * Each listener class keeps the activity in a final field and calls exactly one of its handlers
   * from doClick; the debouncing base class runs doClick for accepted clicks.
   */
  public static final class BackClickListener extends DebouncingOnClickListener {
    public final PaperReaderActivity activity;

    public BackClickListener(PaperReaderActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      // Delegates the back icon click to the activity.
      activity.onBackClick();
    }
  }

  /**
   * Forwards clicks on the dimmed overlay to the activity.
   */
  public static final class BlackAlphaClickListener extends DebouncingOnClickListener {
    public final PaperReaderActivity activity;

    public BlackAlphaClickListener(PaperReaderActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      // Delegates the overlay click to the activity.
      activity.onBlackAlphaLayoutClick();
    }
  }

  /**
   * Forwards clicks on the favourite icon, the view with no activity field.
   */
  public static final class FavoriteClickListener extends DebouncingOnClickListener {
    public final PaperReaderActivity activity;

    public FavoriteClickListener(PaperReaderActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onFavoriteClick();
    }
  }

  /**
   * Forwards clicks on the new product layout.
   */
  public static final class NewProductClickListener extends DebouncingOnClickListener {
    public final PaperReaderActivity activity;

    public NewProductClickListener(PaperReaderActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onNewProductLayoutClick();
    }
  }

  /**
   * Forwards clicks on the paper info icon.
   */
  public static final class PaperInfoClickListener extends DebouncingOnClickListener {
    public final PaperReaderActivity activity;

    public PaperInfoClickListener(PaperReaderActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onPaperInfoClick();
    }
  }

  /**
   * Forwards clicks on the page paginator text.
   */
  public static final class PaperPagesClickListener extends DebouncingOnClickListener {
    public final PaperReaderActivity activity;

    public PaperPagesClickListener(PaperReaderActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onPaperPagesClick();
    }
  }

  /**
   * Forwards clicks on the shopping list icon.
   */
  public static final class PaperShoppingListClickListener extends DebouncingOnClickListener {
    public final PaperReaderActivity activity;

    public PaperShoppingListClickListener(PaperReaderActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onPaperShoppingListClick();
    }
  }

  /**
   * Forwards clicks on the product dialog itself.
   */
  public static final class ProductDialogClickListener extends DebouncingOnClickListener {
    public final PaperReaderActivity activity;

    public ProductDialogClickListener(PaperReaderActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      // Delegates the product dialog click to the activity.
      activity.onProductDialogClick();
    }
  }
}
