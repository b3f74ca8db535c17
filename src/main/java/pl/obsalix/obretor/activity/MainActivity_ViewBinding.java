/*
 * Binds the MainActivity's views, click handlers and resource values to one inflated view tree,
 * and undoes those bindings on unbind. The constructor first lets the base binding do its part,
 * then looks up each view by id, assigns it to a field on the activity, and attaches a debouncing
 * listener where the activity has a click method. It keeps the seven clickable views in its own
 * fields so unbind can detach their listeners later. The constructor must run before unbind, and
 * unbind may run only once per binding.
 */
package pl.obsalix.obretor.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.base.BaseActivity_ViewBinding;
import pl.obsalix.obretor.views.AnimatedShowRelativeLayout;
import pl.obsalix.obretor.views.CustomViewPager;
import pl.obsalix.obretor.views.TimeHideableLayout;
import pl.obsalix.obretor.views.ad.CustomAdView;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity being bound. It is non-null from construction until unbind, and null marks the
     * binding as already cleared.
     */
    public MainActivity target;

    /**
     * This field and the six after it keep each view that received a click listener, so unbind can
     * remove the listener even when the activity holds no field for that view.
     */
    public View menuPopupView;

    public View editProductLayoutView;

    public View notificationCheckBoxView;

    public View notificationLoudCheckBoxView;

    public View notificationCloseView;

    public View notificationLabelView;

    public View notificationLoudLabelView;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        // The base binding runs first so that the views it owns are set before this class adds the
        // MainActivity-specific ones.
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the tree or the view has the
        // wrong type. The quoted description names the field in that error.
        target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
        target.notificationFireButton = Utils.findRequiredViewAsType(source, R.id.notification_fire_button, "field 'notificationFireButton'", Button.class);
        target.adBannerBottom = Utils.findRequiredViewAsType(source, R.id.AdViewFavoriteBannerBottom, "field 'adBannerBottom'", CustomAdView.class);
        target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splashLayout, "field 'splashLayout'", ConstraintLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
        // This id serves both a field and a click method, so the view is looked up once and then
        // cast, and the description names both uses.
        View view = Utils.findRequiredView(source, R.id.popupMenu, "field 'menuPopup' and method 'onMenuPopupClick'");
        target.menuPopup = Utils.castView(view, R.id.popupMenu, "field 'menuPopup'", ImageView.class);
        // The uncast view is kept so unbind can clear its listener.
        this.menuPopupView = view;
        // The listener holds the activity, so a click calls onMenuPopupClick on the activity
        // passed to this constructor.
        view.setOnClickListener(new MenuPopupClickListener(target));
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.editProductLayout, "field 'editProductLayout' and method 'onEditProductLayoutClick'");
        target.editProductLayout = Utils.castView(view, R.id.editProductLayout, "field 'editProductLayout'", RelativeLayout.class);
        this.editProductLayoutView = view;
        view.setOnClickListener(new EditProductLayoutClickListener(target));
        target.etProductName = Utils.findRequiredViewAsType(source, R.id.etProductName, "field 'etProductName'", EditText.class);
        target.btnProductClose = Utils.findRequiredViewAsType(source, R.id.btnProductClose, "field 'btnProductClose'", Button.class);
        target.btnEditProduct = Utils.findRequiredViewAsType(source, R.id.btnEditProduct, "field 'btnEditProduct'", Button.class);
        target.notificationLayout = Utils.findRequiredViewAsType(source, R.id.notificationDialog, "field 'notificationLayout'", AnimatedShowRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.dialogNotificationCheckBox, "field 'notificationCheckBox' and method 'onNotificationCheckBoxClicked'");
        target.notificationCheckBox = Utils.castView(view, R.id.dialogNotificationCheckBox, "field 'notificationCheckBox'", CheckBox.class);
        this.notificationCheckBoxView = view;
        view.setOnClickListener(new NotificationCheckBoxClickListener(target));
        view = Utils.findRequiredView(source, R.id.dialogNotificationLoudCheckBox, "field 'notificationLoudCheckBox' and method 'onNotificationLoudCheckBoxClicked'");
        target.notificationLoudCheckBox = Utils.castView(view, R.id.dialogNotificationLoudCheckBox, "field 'notificationLoudCheckBox'", CheckBox.class);
        this.notificationLoudCheckBoxView = view;
        view.setOnClickListener(new NotificationLoudCheckBoxClickListener(target));
        target.favoriteDialog = Utils.findRequiredViewAsType(source, R.id.favoriteDialog, "field 'favoriteDialog'", TimeHideableLayout.class);
        // Kept as a plain View with no cast, so any view type under this id is accepted.
        target.snackbarView = Utils.findRequiredView(source, R.id.snackbarView, "field 'snackbarView'");
        // This view and the two label views below have only a click method and no activity field,
        // so the binding's own field is the only reference kept.
        view = Utils.findRequiredView(source, R.id.dialogNotificationClose, "method 'onNotificationCloseClick'");
        this.notificationCloseView = view;
        view.setOnClickListener(new NotificationCloseClickListener(target));
        view = Utils.findRequiredView(source, R.id.dialogNotificationLabel, "method 'onNotificationLabelClicked'");
        this.notificationLabelView = view;
        view.setOnClickListener(new NotificationLabelClickListener(target));
        view = Utils.findRequiredView(source, R.id.dialogNotificationLoudLabel, "method 'onNotificationLoudLabelClicked'");
        this.notificationLoudLabelView = view;
        view.setOnClickListener(new NotificationLoudLabelClickListener(target));
        // Resource values are read once at bind time and copied into the activity. They do not
        // follow later configuration changes unless the activity is bound again.
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor resolves the color consistently across platform API levels.
        target.actionBarBackground = ContextCompat.getColor(context, R.color.actionBarBackground);
        target.floatingButtonSelectedColor = ContextCompat.getColor(context, R.color.floatingButtonSelectedColor);
        // getDimensionPixelSize converts the dimension to whole pixels. For example, 14dp at a
        // density of 2.0 gives 28 pixels.
        target.pagerFontSize = res.getDimensionPixelSize(R.dimen.pagerTabsName);
        target.actionBarHeight = res.getDimensionPixelSize(R.dimen.actionBarHeight);
        target.actionBarHbarHeight = res.getDimensionPixelSize(R.dimen.actionBarHbarHeight);
        target.shareTopic = res.getString(R.string.share_topic);
        target.shareText = res.getString(R.string.share_text);
        target.notificationDescription = res.getString(R.string.notification_description);
    }

    @Override
	public final void unbind() {
        // A local copy keeps the activity reachable for nulling its fields after the binding field
        // itself is cleared.
        MainActivity target = this.target;
        // A second unbind finds target null and fails here instead of working on views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field resets, so the binding counts as unbound from
        // this point on.
        this.target = null;
        // Nulling the activity's view fields lets the view tree be released while the activity
        // still exists. After unbind, code in the activity must not use these fields.
        target.bottomNavigation = null;
        target.notificationFireButton = null;
        target.adBannerBottom = null;
        target.splashLayout = null;
        target.contentLayout = null;
        target.pager = null;
        target.menuPopup = null;
        target.actionBar = null;
        target.editProductLayout = null;
        target.etProductName = null;
        target.btnProductClose = null;
        target.btnEditProduct = null;
        target.notificationLayout = null;
        target.notificationCheckBox = null;
        target.notificationLoudCheckBox = null;
        target.favoriteDialog = null;
        target.snackbarView = null;
        // Listeners are removed before the views are dropped, so the views no longer hold the
        // activity through their click listeners.
        this.menuPopupView.setOnClickListener(null);
        this.menuPopupView = null;
        this.editProductLayoutView.setOnClickListener(null);
        this.editProductLayoutView = null;
        this.notificationCheckBoxView.setOnClickListener(null);
        this.notificationCheckBoxView = null;
        this.notificationLoudCheckBoxView.setOnClickListener(null);
        this.notificationLoudCheckBoxView = null;
        this.notificationCloseView.setOnClickListener(null);
        this.notificationCloseView = null;
        this.notificationLabelView.setOnClickListener(null);
        this.notificationLabelView = null;
        this.notificationLoudLabelView.setOnClickListener(null);
        this.notificationLoudLabelView = null;
        // The base class clears its own bindings last, after all fields of this subclass are
        // released.
        super.unbind();
    }
}
