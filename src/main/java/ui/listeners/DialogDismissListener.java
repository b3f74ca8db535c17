package ui.listeners;

import android.content.DialogInterface;

import java.util.Objects;

import events.DialogAction;

import pl.obsalix.obretor.activity.MainActivity;

/**
 * Listener do przycisku typu NEGATIVE w dialogu.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public final DialogAction callback;

    public DialogDismissListener(MainActivity activity,DialogAction callback){
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface di,int which){

        // Dismissal and removal happen first, so a null callback throws NullPointerException only after
        // the dialog is already gone.
        di.dismiss();
        activity.dialogs.remove(di);

        // wymaga obecności callbacku
        Objects.requireNonNull(this.callback);
    }

}
