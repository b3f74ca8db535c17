/*
 * Button handler that closes the dialog and stops the owning TrafficNotificationActivity from
 * tracking it in its dialogs collection.
 */
package app.ui2;

import android.content.DialogInterface;

import java.util.Objects;

import pl.obsalix.obretor.activity.base.BaseActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final TrafficNotificationActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity activity = this.activity;
        // A null activity throws NullPointerException here, before anything is dismissed.
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.dialogs.remove(dialog);
    }

    public DismissDialogListener(TrafficNotificationActivity trafficNotificationActivity) {
        this.activity = trafficNotificationActivity;
    }
}
