/*
 * Wires a PaperInfoView to its inflated layout. The constructor finds sixteen required child views
 * by id, casts each to its declared type and stores it in the target's public field, then reads
 * one string resource into the target. unbind releases those view references and may run only
 * once. The source view's hierarchy must contain every id, or binding fails during construction.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;

public class PaperInfoView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind; null afterwards marks the binding as cleared.
   */
  public PaperInfoView target;

  public PaperInfoView_ViewBinding(PaperInfoView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted description names the field in that error. A layout change that drops or retypes one
    // of these ids therefore fails here, at bind time, rather than at first use.
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shopLogo, "field 'shopLogo'", ImageLoaderView.class);
    target.containerShopInfo = Utils.findRequiredViewAsType(source, R.id.container_shop_info, "field 'containerShopInfo'", LinearLayout.class);
    target.containerNearestShops = Utils.findRequiredViewAsType(source, R.id.container_nearest_shops, "field 'containerNearestShops'", LinearLayout.class);
    target.containerLocalization = Utils.findRequiredViewAsType(source, R.id.container_localization, "field 'containerLocalization'", LinearLayout.class);
    target.containerLocalizationError = Utils.findRequiredViewAsType(source, R.id.container_localization_error, "field 'containerLocalizationError'", LinearLayout.class);
    target.containerLocalizationEmptyList = Utils.findRequiredViewAsType(source, R.id.container_localization_empty_list, "field 'containerLocalizationEmptyList'", LinearLayout.class);
    target.tvPaperInfoViewError = Utils.findRequiredViewAsType(source, R.id.tv_paper_info_view_error, "field 'tvPaperInfoViewError'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.localizationTitle = Utils.findRequiredViewAsType(source, R.id.localization_title, "field 'localizationTitle'", TextView.class);
    target.localizationButtonError = Utils.findRequiredViewAsType(source, R.id.localization_button_error, "field 'localizationButtonError'", Button.class);
    target.localizationButtonTurnOn = Utils.findRequiredViewAsType(source, R.id.localization_button_turn_on, "field 'localizationButtonTurnOn'", Button.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.favoriteIcon, "field 'favoriteIcon'", ImageView.class);
    target.endDay = Utils.findRequiredViewAsType(source, R.id.endDay, "field 'endDay'", TextView.class);
    target.dateRange = Utils.findRequiredViewAsType(source, R.id.dateRange, "field 'dateRange'", TextView.class);
    target.listShops = Utils.findRequiredViewAsType(source, R.id.list_shops, "field 'listShops'", ListView.class);
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", TextView.class);

    // The string comes from the source view's context resources, so it reflects that context's
    // configuration at binding time; it is read once, here.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.toEnd = res.getString(R.string.to_end);
  }

  @Override
  public final void unbind() {
    PaperInfoView target = this.target;
    // A second unbind call fails fast because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the views be released even while the PaperInfoView object stays
    // alive. toEnd is a string rather than a view and is left set.
    target.shopLogo = null;
    target.containerShopInfo = null;
    target.containerNearestShops = null;
    target.containerLocalization = null;
    target.containerLocalizationError = null;
    target.containerLocalizationEmptyList = null;
    target.tvPaperInfoViewError = null;
    target.progressBar = null;
    target.localizationTitle = null;
    target.localizationButtonError = null;
    target.localizationButtonTurnOn = null;
    target.favoriteIcon = null;
    target.endDay = null;
    target.dateRange = null;
    target.listShops = null;
    target.listTitle = null;
  }
}
