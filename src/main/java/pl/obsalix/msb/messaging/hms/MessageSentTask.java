package pl.obsalix.msb.messaging.hms;

import core.common.bridge.messaging.MessageListener;
import core.common.bridge.messaging.MessagingHub;

/**
 * Built from onMessageSent and run on the service executor.
 */
public final class MessageSentTask implements Runnable {
    public final String msgId;

    // constructor
    // --------------------------------------------------------------------------------------------

    public MessageSentTask(String p) {
        this.msgId = p;
    }

    // runnable
    // --------------------------------------------------------------------------------------------

    @Override
    public final void run() {
        MessagingHub hub = MessagingHub.INSTANCE;

        // hub
        // ----------------------------------------------------------------------------------------

        MessageListener listener = MessagingHub.listener;
        // The listener is read when the task runs, not when it is queued, so a listener registered
        // in between is seen.
        if (listener == null) {
            return;
        }
    }
}
