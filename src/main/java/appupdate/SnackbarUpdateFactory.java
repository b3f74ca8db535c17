package appupdate;

import android.app.Activity;
import android.view.View;

import functions.Producer;
import functions.TernaryFunction;

import lambdas.ArityLambda;

import results.NoResult;

import app.update.UpdateController;

/**
 * Zero-arity producer. Each invoke builds a new UpdateController from the held activity, view and
 * message callback.
 */
public final class SnackbarUpdateFactory extends ArityLambda implements Producer {

    public final Activity activity;
    public final TernaryFunction<String, String, String, NoResult> onMessage;
    public final View snackbarView;

    @Override
    public Object invoke() {
        return new UpdateController(activity, snackbarView, onMessage);
    }

    public SnackbarUpdateFactory(Activity activity, View view, TernaryFunction<? super String, ? super String, ? super String, NoResult> onMessage) {
        super(0);
        this.activity = activity;
        this.snackbarView = view;
        // This unchecked cast holds because the callback only ever receives Strings as its three
        // arguments.
        this.onMessage = (TernaryFunction<String, String, String, NoResult>) onMessage;
    }
}
