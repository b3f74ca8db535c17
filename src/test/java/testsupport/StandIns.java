package testsupport;

import backend.BackendServer;
import backend.CollectorServer;

import java.nio.file.Paths;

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
        if (backend != null) return;
        backend = BackendServer.start(0, Paths.get("stubs/backend/data"));
        collector = CollectorServer.begin(0);
        System.setProperty("obretor.api.url", backend.apiUrl());
        System.setProperty("obretor.cdn.url", backend.url() + "images/");
        System.setProperty("obretor.updates.url", backend.url() + "updates");
        System.setProperty("obretor.board.url", backend.url() + "board/");
        System.setProperty("obretor.collector.url", collector.url());
    }
}
