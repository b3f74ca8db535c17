package pl.obsalix.msb.messaging.hms;

import core.common.bridge.messaging.MessageListener;
import core.common.bridge.messaging.MessagingHub;

/**
 * Carries the failed message id and its cause from onSendError onto the service executor.
 */
public final class SendErrorTask implements Runnable {
    public final String msgId;
    public final Exception exception;

    // constructor
    // --------------------------------------------------------------------------------------------

    public SendErrorTask(String p0, Exception p1) {
        this.msgId = p0;
        this.exception = p1;
    }

    // runnable
    // --------------------------------------------------------------------------------------------

    @Override
    public final void run() {
        MessagingHub hub = MessagingHub.INSTANCE;

        // hub
        // ----------------------------------------------------------------------------------------

        MessageListener listener = MessagingHub.listener;
        // The listener is read at run time, so the outcome depends on the hub state when the task
        // runs.
        if (listener == null) {
            return;
        }
    }
}
