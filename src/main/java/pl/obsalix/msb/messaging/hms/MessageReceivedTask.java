/*
 * Runs on the service's executor thread and turns a received remote message into a PushMessage
 * made of the sender, the data map and a null third value. It passes that PushMessage to the
 * listener registered on PushRegistry. If no listener is set when the task runs, the message is
 * dropped.
 */
package pl.obsalix.msb.messaging.hms;

import com.huawei.hms.push.RemoteMessage;

import listeners.PushListener;
import push.PushRegistry;
import push.PushMessage;

public final class MessageReceivedTask implements Runnable {
    /**
     * Holds the message from the callback until the executor runs the task.
     */
    public final RemoteMessage message;

    // constructor
    // --------------------------------------------------------------------------------------------

    public MessageReceivedTask(RemoteMessage message) {
        this.message = message;
    }

    // runnable
    // --------------------------------------------------------------------------------------------

    @Override
    public final void run() {
        PushRegistry hub = PushRegistry.INSTANCE;

        // hub
        // ----------------------------------------------------------------------------------------

        PushListener listener = PushRegistry.listener;
        // The static listener is read once into a local, so the null check and the call below use
        // the same object.
        if (listener == null) {
            return;
        }

        // execution
        // ----------------------------------------------------------------------------------------

        RemoteMessage rm = this.message;

        listener.onMessageReceived(
            new PushMessage(
                rm.getFrom(),
                rm.getDataOfMap(),
                null
            )
        );
    }
}
