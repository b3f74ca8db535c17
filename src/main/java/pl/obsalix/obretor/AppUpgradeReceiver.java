/*
 * Resets AppPreferences on any broadcast this receiver gets, since the intent's action is never
 * checked, passing the context and false.
 */
package pl.obsalix.obretor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.offers.AppPreferences;

public class AppUpgradeReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppPreferences.getInstance(context).reset(context, false);
    }
}
