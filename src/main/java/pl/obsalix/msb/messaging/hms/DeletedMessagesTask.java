/*
 * Deleted-message task that reads the listener registered on PushRegistry and returns; it does
 * nothing else, whether or not a listener is set, so one shared stateless instance is enough.
 */
package pl.obsalix.msb.messaging.hms;

import listeners.PushListener;
import push.PushRegistry;

public final class DeletedMessagesTask implements Runnable {
    public static final DeletedMessagesTask instance = new DeletedMessagesTask();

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
