/*
 * Dialog button handler that dismisses the dialog and asks the owner's MainActivity to check
 * storage permission.
 */
package app.update2;

import android.content.DialogInterface;

import pl.obsalix.obretor.activity.MainActivity;

public final class ReloadClickListener implements DialogInterface.OnClickListener {
    public final UpdateChecker owner;

    public ReloadClickListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ((MainActivity) owner.context).checkStoragePermission();
    }
}
