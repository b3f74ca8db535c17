/*
 * Stores the id of a sent message for the executor; run only checks whether a PushRegistry
 * listener is registered and then returns in both cases, so the id is kept but never reported.
 */
package pl.obsalix.msb.messaging.hms;

import listeners.PushListener;
import push.PushRegistry;

public final class MessageSentTask implements Runnable {
    public final String msgId;

    // constructor
    // --------------------------------------------------------------------------------------------

    public MessageSentTask(String msgId) {
        this.msgId = msgId;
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
