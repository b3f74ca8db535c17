package appupdate;

import android.app.Activity;

import functions.Producer;

import lambdas.ArityLambda;

import playupdate.PlayUpdateManager;

/**
 * Zero-arity producer that builds a new PlayUpdateManager for the held activity on each invoke.
 */
public final class UpdateManagerFactory extends ArityLambda implements Producer {

    public final Activity activity;

    @Override
    public Object invoke() {
        return new PlayUpdateManager(activity);
    }

    public UpdateManagerFactory(Activity activity) {
        super(0);
        this.activity = activity;
    }
}
