/*
 * Stand-in for the tracking collector (wss://analytics.example:443/collector) that app/analytics/IwaTracker
 * reaches through websocket/SocketConnection: a plain WebSocket endpoint on this machine (Java-WebSocket)
 * that accepts every connection and records each text frame it receives, in order.
 */
package backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public final class CollectorServer extends WebSocketServer {
    /** The text frames received, in arrival order. */
    public final List<String> messages = new CopyOnWriteArrayList<>();
    /** The path of each connection's handshake, e.g. "/collector". */
    public final List<String> connections = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private CollectorServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** Starts the collector on 127.0.0.1 (port 0 picks a free one) and waits until it listens. */
    public static CollectorServer begin(int port) throws InterruptedException {
        CollectorServer collector = new CollectorServer(port);
        collector.setDaemon(true);
        collector.start();
        collector.started.await();
        return collector;
    }

    /** The address that the setting obretor.collector.url takes. */
    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/collector";
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        connections.add(handshake.getResourceDescriptor());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        messages.add(message);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
