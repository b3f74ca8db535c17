package actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Locale;

import pl.obsalix.obretor.views.NavigationObretorDialog;

/**
 * The positive button of NavigationObretorDialog (case 4): opens a map app at the saved location
 * with the store's position and name (a geo: address, no outside server), then closes the dialog.
 */
public final class PositiveClickListener implements View.OnClickListener {
    public final NavigationObretorDialog dialog;
    public final int caseNo;

    public PositiveClickListener(NavigationObretorDialog dialog, int caseNo) {
        this.dialog = dialog;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View v) {
        String at = dialog.origin != null && dialog.origin.first != null && dialog.origin.second != null
                ? String.format(Locale.US, "%f,%f", dialog.origin.first, dialog.origin.second) : "0,0";
        String query = dialog.destination != null ? String.format(Locale.US, "%f,%f(%s)", dialog.destination.getLatitude(),
                dialog.destination.getLongitude(), Uri.encode(dialog.destination.getName())) : "";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + at + "?q=" + query));
        v.getContext().startActivity(intent);
        dialog.dismiss();
    }
}
