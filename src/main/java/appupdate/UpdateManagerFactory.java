/*
 * Zero-argument function that keeps an activity and returns a new PlayUpdateManager for it on each
 * invoke, so the manager is only built when the caller asks.
 */
package appupdate;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import playupdate.PlayUpdateManager;

public final class UpdateManagerFactory extends Lambda implements Function0 {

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
