package pl.obsalix.rodo;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the owning activity, whatever button index which holds.
 */
public final class RodoCloseClickListener implements DialogInterface.OnClickListener {
    public final RodoActivity activity;

    public RodoCloseClickListener(RodoActivity rodoActivity) {
        this.activity = rodoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.closeActivity();
    }
}
