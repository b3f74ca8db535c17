package pl.obsalix.msb.messaging.hms;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Hands every push callback to a single worker thread, so the tasks run one at a time in arrival
 * order.
 */
public final class HMSMessagingService extends HmsMessageService {
    public final ThreadPoolExecutor executor;

    // constructor
    // --------------------------------------------------------------------------------------------

    public HMSMessagingService() {
        super();

        // One thread and an unbounded queue, so work is never rejected while the executor is
        // running and it never runs in parallel.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1,
            1,
            60L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>()
        );

        // Lets the only thread exit after 60 s idle; the next task starts a new one.
        executor.allowCoreThreadTimeOut(true);

        this.executor = executor;
    }

    // callbacks hand their work over to the single background executor
    // --------------------------------------------------------------------------------------------

    @Override
    public void onNewToken(String p0) {
        super.onNewToken(p0);

        executor.execute(new NewTokenTask(p0));
    }

    @Override
    public void onMessageReceived(RemoteMessage p0) {
        super.onMessageReceived(p0);

        executor.execute(new MessageReceivedTask(p0));
    }

    @Override
    public void onMessageSent(String p0) {
        super.onMessageSent(p0);

        executor.execute(new MessageSentTask(p0));
    }

    @Override
    public void onSendError(String p0, Exception p1) {
        super.onSendError(p0, p1);

        executor.execute(new SendErrorTask(p0, p1));
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();

        executor.execute(DeletedMessagesTask.instance);
    }

    @Override
    public void onDestroy() {
        // Tasks already queued still run; anything submitted after this is rejected.
        executor.shutdown();

        super.onDestroy();
    }
}
