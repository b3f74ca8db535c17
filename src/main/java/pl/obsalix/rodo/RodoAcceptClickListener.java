/*
 * Dialog button handler for RodoActivity: when the activity's rodoView exists it dismisses the
 * dialog and reloads that view at its own url, otherwise it closes the activity.
 */
package pl.obsalix.rodo;

import android.content.DialogInterface;

public final class RodoAcceptClickListener implements DialogInterface.OnClickListener {
    public final RodoActivity activity;

    public RodoAcceptClickListener(RodoActivity rodoActivity) {
        this.activity = rodoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.activity.rodoView != null) {
            dialogInterface.dismiss();
            this.activity.rodoView.loadPage(this.activity.rodoView.url);
        } else {
            this.activity.closeActivity();
        }
    }
}
