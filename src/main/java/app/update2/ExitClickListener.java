/*
 * Dialog button handler that dismisses the dialog, has UpdateChecker open its download page, and
 * then finishes the owner's MainActivity and removes its task.
 */
package app.update2;

import android.content.DialogInterface;

import pl.obsalix.obretor.activity.MainActivity;

public final class ExitClickListener implements DialogInterface.OnClickListener {
   public final UpdateChecker owner;

    public ExitClickListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        UpdateChecker.openDownloadPage(owner);
        ((MainActivity) owner.context).finishAndRemoveTask();
    }
}
