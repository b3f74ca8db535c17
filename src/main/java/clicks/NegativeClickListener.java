/*
 * Dismisses the navigation dialog it was built with when the negative button is tapped, without
 * starting any other screen.
 */
package clicks;

import android.view.View;

import pl.obsalix.obretor.views.NavigationObretorDialog;

/**
 * The negative button of NavigationObretorDialog (case 2): closes the dialog.
 */
public final class NegativeClickListener implements View.OnClickListener {
    public final NavigationObretorDialog dialog;
    public final int caseNo;

    public NegativeClickListener(NavigationObretorDialog dialog, int caseNo) {
        this.dialog = dialog;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
