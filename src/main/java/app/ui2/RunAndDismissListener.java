/*
 * Dialog button handler that runs its action first, then dismisses the dialog and removes it from
 * the activity's dialogs collection.
 */
package app.ui2;

import android.content.DialogInterface;

import java.util.Objects;

import pl.obsalix.obretor.activity.base.BaseActivity;

public final class RunAndDismissListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final Runnable action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity activity = this.activity;
        Runnable action = this.action;
        int defaultId = BaseActivity.DEFAULT_FLAGS;
        // A null activity fails at this point, so neither the action nor the dismissal happens.
        Objects.requireNonNull(activity);
        action.run();
        // Dismissal follows the action, which still sees the dialog open.
        dialog.dismiss();
        activity.dialogs.remove(dialog);
    }

    public RunAndDismissListener(BaseActivity baseActivity, Runnable runnable) {
        this.activity = baseActivity;
        this.action = runnable;
    }
}
