/*
 * Receives push service callbacks and hands each one, wrapped in its own task object, to a
 * single-thread executor, so the work runs off the callback thread and in arrival order. onDestroy
 * shuts the executor down before the service itself is torn down.
 */
package pl.obsalix.msb.messaging.hms;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HMSMessagingService extends HmsMessageService {
    public final ThreadPoolExecutor executor;

    // constructor
    // --------------------------------------------------------------------------------------------

    public HMSMessagingService() {
        super();

        // Core and maximum size of 1 with an unbounded queue means tasks never run in parallel and
        // are never turned away for lack of room; extra tasks wait in FIFO order.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1,
            1,
            60L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>()
        );

        // Lets even the single core thread end after 60 s idle; the next execute call starts a new
        // one.
        executor.allowCoreThreadTimeOut(true);

        this.executor = executor;
    }

    // callbacks hand their work over to the single background executor
    // --------------------------------------------------------------------------------------------

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        executor.execute(new NewTokenTask(token));
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        executor.execute(new MessageReceivedTask(message));
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);

        executor.execute(new MessageSentTask(msgId));
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        super.onSendError(msgId, exception);

        executor.execute(new SendErrorTask(msgId, exception));
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();

        executor.execute(DeletedMessagesTask.instance);
    }

    @Override
    public void onDestroy() {
        // shutdown lets tasks already queued finish, but tasks submitted afterwards are rejected
        // with RejectedExecutionException under the default policy.
        executor.shutdown();

        super.onDestroy();
    }
}
