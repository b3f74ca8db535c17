/*
 * Button handler that dismisses the dialog and removes it from the owning
 * TrafficNotificationActivity's dialogs collection.
 */
package app.ui2;

import android.content.DialogInterface;

import java.util.Objects;

import pl.obsalix.obretor.activity.base.BaseActivity;

public final class DismissAlertListener implements DialogInterface.OnClickListener {
    public final TrafficNotificationActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity activity = this.activity;
        // A null activity throws here, before the dialog is dismissed or untracked.
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.dialogs.remove(dialog);
    }

    public DismissAlertListener(TrafficNotificationActivity trafficNotificationActivity) {
        this.activity = trafficNotificationActivity;
    }
}
