/*
 * When a dialog is cancelled, for example by the back key, it is passed to
 * MainActivity.dismissDialog for the activity to close.
 */
package ui.listeners;

import android.content.DialogInterface;

import pl.obsalix.obretor.activity.MainActivity;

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
        activity.dismissDialog(dialog);
    }
}
