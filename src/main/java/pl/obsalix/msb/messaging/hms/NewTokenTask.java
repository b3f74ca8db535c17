package pl.obsalix.msb.messaging.hms;

import com.appsflyer.AppsFlyerLib;

import core.common.app.base.AppState;
import core.common.bridge.messaging.MessageListener;
import core.common.bridge.messaging.MessagingHub;

import pl.obsalix.obretor.fcm.FCMRegisterWork;

/**
 * Runs on the service executor after a token refresh, off the callback thread.
 */
public final class NewTokenTask implements Runnable {
    public final String token;

    // constructor
    // --------------------------------------------------------------------------------------------

    public NewTokenTask(String p) {
        this.token = p;
    }

    // runnable
    // --------------------------------------------------------------------------------------------

    @Override
    public final void run() {
        MessagingHub hub = MessagingHub.INSTANCE;

        // hub
        // ----------------------------------------------------------------------------------------

        MessageListener listener = MessagingHub.listener;
        // Without a registered listener the new token is neither passed on nor re-registered.
        if (listener == null) {
            return;
        }

        // execution
        // ----------------------------------------------------------------------------------------

        AppsFlyerLib.getInstance().updateServerUninstallToken(AppState.context, this.token);
        FCMRegisterWork.schedule();
    }
}
