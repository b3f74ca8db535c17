/*
 * Dialog button handler that, whichever button it is attached to, starts MainActivity's
 * storage-permission launcher to request write access to external storage.
 */
package ui.listeners;

import android.content.DialogInterface;

import pl.obsalix.obretor.activity.MainActivity;

/**
 * OnClickListener do żądania uprawnień do pamięci.
 */
public final class StoragePermissionClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;


    @Override
    public final void onClick(DialogInterface dialog , int which){
        activity.storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public StoragePermissionClickListener(MainActivity activity){
        this.activity =activity;
    }
}
