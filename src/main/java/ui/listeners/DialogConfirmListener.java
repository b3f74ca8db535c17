package ui.listeners;

import android.content.DialogInterface;

import events.DialogAction;

import pl.obsalix.obretor.activity.MainActivity;

/**
 * Klasa obsługująca potwierdzenie w dialogu:
 * zamyka dialog i uruchamia akcję, jeśli jest.
 */
public final class DialogConfirmListener implements android.content.DialogInterface.OnClickListener{

    /** Referencja do activity. */
    public final MainActivity activity;

    /** Akcja do wykonania po potwierdzeniu. */
    public final DialogAction callback;

    /** Konstruktor */
    public DialogConfirmListener(MainActivity activity,DialogAction callback){
        this.activity = activity;
        this.callback=callback;
    }

    @Override
    public final void onClick(DialogInterface dialog,int which){

        dialog.dismiss();
        activity.dialogs.remove(dialog);

        // callback itself must be non-null; only its action is optional. The dialog is dismissed
        // and dropped from activity.dialogs before the action runs.
        if(this.callback.action != null){
            this.callback.action.run();
        }

    }

}
