/*
 * Looks up NavigationObretorDialog's two button layouts in the inflated view and assigns them to
 * the dialog's fields. unbind sets them to null and may be called only once.
 */
package pl.obsalix.obretor.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;

public class NavigationObretorDialog_ViewBinding implements Unbinder {
    public NavigationObretorDialog target;

    public NavigationObretorDialog_ViewBinding(NavigationObretorDialog target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or is not a LinearLayout, so a layout without
        // both buttons fails at bind time.
        target.btnNegative = Utils.findRequiredViewAsType(source, R.id.button_negative, "field 'btnNegative'", LinearLayout.class);
        target.btnPositive = Utils.findRequiredViewAsType(source, R.id.button_positive, "field 'btnPositive'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        NavigationObretorDialog target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnNegative = null;
        target.btnPositive = null;
    }
}
