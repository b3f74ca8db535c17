package pl.obsalix.msb.messaging.hms;

import core.common.bridge.messaging.MessageListener;
import core.common.bridge.messaging.MessagingHub;

/**
 * Stateless, so one shared instance serves every deleted-messages callback.
 */
public final class DeletedMessagesTask implements Runnable {
    public static final DeletedMessagesTask instance = new DeletedMessagesTask();

    @Override
    public final void run() {
        MessagingHub hub = MessagingHub.INSTANCE;

        // hub
        // ----------------------------------------------------------------------------------------

        MessageListener listener = MessagingHub.listener;
        if (listener == null) {
            return;
        }
    }
}
