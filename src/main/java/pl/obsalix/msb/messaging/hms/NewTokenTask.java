/*
 * Handles a new push token on the executor thread. If a PushRegistry listener is registered, it
 * gives the token to AppsFlyer as the uninstall token and enqueues the FCM registration work with
 * the application context. Without a listener the token is ignored.
 */
package pl.obsalix.msb.messaging.hms;

import com.appsflyer.AppsFlyerLib;

import base.BaseApplication;
import listeners.PushListener;
import push.PushRegistry;

import pl.obsalix.obretor.fcm.FCMRegisterWork;

public final class NewTokenTask implements Runnable {
    public final String token;

    // constructor
    // --------------------------------------------------------------------------------------------

    public NewTokenTask(String token) {
        this.token = token;
    }

    // runnable
    // --------------------------------------------------------------------------------------------

    @Override
    public final void run() {
        PushRegistry hub = PushRegistry.INSTANCE;

        // hub
        // ----------------------------------------------------------------------------------------

        PushListener listener = PushRegistry.listener;
        if (listener == null) {
            return;
        }

        // execution
        // ----------------------------------------------------------------------------------------

        AppsFlyerLib.getInstance().updateServerUninstallToken(BaseApplication.context, this.token);
        // Only the application context is passed here; the token itself goes only to AppsFlyer.
        FCMRegisterWork.enqueue(BaseApplication.context);
    }
}
