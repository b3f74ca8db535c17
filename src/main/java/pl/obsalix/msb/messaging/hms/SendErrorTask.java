/*
 * Stores the id and exception of a failed send for the executor; run only checks for a registered
 * PushRegistry listener and returns, so neither value is used.
 */
package pl.obsalix.msb.messaging.hms;

import listeners.PushListener;
import push.PushRegistry;

public final class SendErrorTask implements Runnable {
    public final String msgId;
    public final Exception exception;

    // constructor
    // --------------------------------------------------------------------------------------------

    public SendErrorTask(String msgId, Exception exception) {
        this.msgId = msgId;
        this.exception = exception;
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
    }
}
