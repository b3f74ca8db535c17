package ui.listeners;

import android.content.DialogInterface;

import pl.obsalix.obretor.activity.MainActivity;
import pl.obsalix.obretor.activity.base.BaseActivity;

/**
 * Listener do anulowania dialogów.
 */
public final class CancelListener implements android.content.DialogInterface.OnCancelListener {

    public final MainActivity activity;

    public CancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        BaseActivity base = activity;

        // The activity's dismissDialog handles the cancelled dialog, not this listener.
        base.dismissDialog(dialog);
    }
}
