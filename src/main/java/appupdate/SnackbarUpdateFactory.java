/*
 * Zero-argument function that stores an activity, a snackbar view and a three-string message
 * callback, and builds a new UpdateController from them on every invoke. super(0) records the
 * arity that Kotlin expects of a Function0.
 */
package appupdate;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.update.UpdateController;

public final class SnackbarUpdateFactory extends Lambda implements Function0 {

    public final Activity activity;
    public final Function3<String, String, String, Unit> onMessage;
    public final View snackbarView;

    @Override
    public Object invoke() {
        return new UpdateController(activity, snackbarView, onMessage);
    }

    public SnackbarUpdateFactory(Activity activity, View view, Function3<? super String, ? super String, ? super String, Unit> onMessage) {
        super(0);
        this.activity = activity;
        this.snackbarView = view;
        // The unchecked cast narrows the wildcard type so the callback can be stored and passed on
        // unchanged.
        this.onMessage = (Function3<String, String, String, Unit>) onMessage;
    }
}
