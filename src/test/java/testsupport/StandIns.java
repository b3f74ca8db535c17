package testsupport;

import backend.BackendServer;
import backend.CollectorServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the stand-ins of stubs/backend once per test JVM and points the app's settings at them.
 * Call from a @BeforeClass: it runs inside Robolectric's sandbox before the Application is created,
 * and the sandbox (with these statics) is shared by the test classes of one configuration.
 */
public final class StandIns {
    public static BackendServer backend;
    public static CollectorServer collector;

    private StandIns() {
    }

    public static synchronized void start() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0, Paths.get("stubs/backend/data"));
            collector = CollectorServer.begin(0);
        }
        // the settings are the JVM's, these statics the sandbox's: a test class in another sandbox (another
        // configuration) has its own stand-ins, so each class points the settings at the ones it sees
        System.setProperty("obretor.api.url", backend.apiUrl());
        System.setProperty("obretor.cdn.url", backend.url() + "images/");
        System.setProperty("obretor.updates.url", backend.url() + "updates");
        System.setProperty("obretor.board.url", backend.url() + "board/");
        System.setProperty("obretor.collector.url", collector.url());
    }

    /** The collector's messages from index from on, copied: more may arrive while they are read. */
    public static List<String> messagesFrom(int from) {
        List<String> all = new ArrayList<>(collector.messages);
        return all.subList(from, all.size());
    }

    /** Runs the main looper until the condition holds (answers of the stand-ins arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }
}
