/*
 * Resets the app's preferences, passing false, every time this receiver gets a broadcast.
 */
package pl.obsalix.obretor.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.offers.AppPreferences;

public class NotificationReceiver extends BroadcastReceiver {

  @Override
  public final void onReceive(Context context,Intent intent) {
    AppPreferences.getInstance(context).reset(context,false);
  }
}
