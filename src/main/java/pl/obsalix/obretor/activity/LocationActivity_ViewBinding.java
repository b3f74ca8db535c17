/*
 * Binds LocationActivity's seven view fields from its layout and clears them again on unbind.
 * Unlike the other bindings here it has no base binding, click listeners or resource values,
 * because the activity sets its own listeners in onCreate. unbind throws if called twice.
 */
package pl.obsalix.obretor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;

public class LocationActivity_ViewBinding implements Unbinder {
  public LocationActivity target;

  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    // Kept until unbind; null afterwards.
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.icLocalization = Utils.findRequiredViewAsType(source, R.id.ic_localization, "field 'icLocalization'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.localization_address, "field 'tvAddress'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'tvSubtitle'", TextView.class);
    target.buttonConfirm = Utils.findRequiredViewAsType(source, R.id.buttonAccept, "field 'buttonConfirm'", Button.class);
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.buttonReject, "field 'buttonCancel'", Button.class);
  }

  @Override
  public final void unbind() {
    LocationActivity target = this.target;
    // A second unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the listeners set by the activity stay on their views.
    target.progressBar = null;
    target.icLocalization = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvSubtitle = null;
    target.buttonConfirm = null;
    target.buttonCancel = null;
  }
}
