package app.socket;

import bytes.ByteString;

import collections.CollectionUtils;

import connection.RealCall;

import debug.DebugLog;

import http.HttpClient;
import http.Protocol;
import http.Request;
import http.Response;
import http.WebSocket;

import json.JsonConverter;
import json.JsonConverterBuilder;

import java.net.ProtocolException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;

import network.NetworkUtils;
import app.network.NoCookiesFactory;

import tasks.TaskRunner;

import app.analytics2.AnalyticsEvent;

import websocket.UpgradeCallback;
import websocket.WebSocketConnection;

import checks.Preconditions;

/**
 * Keeps one WebSocket to the fixed collector URL and sends events as JSON text while connected.
 */
public final class WebSocketClient {
    private static final String url = "wss://analytics.example:443/collector";
    /**
     * Set only by the listener callbacks: X sets it true, N, O and P set it false.
     */
    public boolean connected = false;
    public WebSocketConnection webSocket;
    public final JsonConverter httpClient;
    public Timer heartbeatTimer;

    public WebSocketClient(android.support.v4.media.b_2 listener) {

        JsonConverterBuilder httpbuilder = new JsonConverterBuilder();
        // HTML escaping is off, so characters such as < and & go into the JSON unescaped.
        httpbuilder.htmlEscaping = false;
        httpClient = httpbuilder.create();

        DebugLog.log("constructor");

        HttpClient.Builder builder = new HttpClient.Builder();
        HttpClient client = new HttpClient(builder);

        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        Request request = builder2.build();

        // Wraps the caller's listener so that connected is updated before each callback is
        // forwarded.
        android.support.v4.media.b_2 loggingListener = new android.support.v4.media.b_2() {
            @Override
            public final void N(WebSocket webSocket, int code, String reason) {
                WebSocketClient.this.connected = false;
                listener.N(webSocket, code, reason);
            }

            @Override
            public final void O(WebSocket webSocket, int code, String reason) {
                WebSocketClient.this.connected = false;
                listener.O(webSocket, code, reason);
            }

            @Override
            public final void P(WebSocket webSocket, Throwable t, Response response) {
                WebSocketClient.this.connected = false;
                listener.P(webSocket, t, response);
            }

            @Override
            public final void X(WebSocket webSocket, Response response) {
                WebSocketClient.this.connected = true;
                WebSocketClient.this.heartbeatTimer = new Timer();
                HeartbeatTask heartbeatTask = new HeartbeatTask(WebSocketClient.this);
                // First heartbeat 25000 ms after X, then one every 50000 ms.
                WebSocketClient.this.heartbeatTimer.schedule(heartbeatTask, 25000L, 50000L);
                listener.X(webSocket, response);
            }

            @Override
            public final void V(WebSocket webSocket, ByteString bytes) {
                listener.V(webSocket, bytes);
            }

            @Override
            public final void W(WebSocket webSocket, String text) {
                listener.W(webSocket, text);
            }
        };

        // The socket takes its ping interval and compression threshold from the base client.
        WebSocketConnection socket = new WebSocketConnection(TaskRunner.INSTANCE, request, loggingListener, new Random(), client.pingInterval, client.minCompressSize);
        // The caller may not set this header; the socket fails instead of connecting, and is still
        // stored in webSocket.
        if (socket.request.headers.get("Sec-WebSocket-Extensions") != null) {
            socket.fail(new ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"), null);
        } else {
            HttpClient.Builder newBuilder = client.newBuilder();
            byte[] emptyBytes = NetworkUtils.EMPTY_BYTES;
            // The upgrade call gets a no-op event listener.
            newBuilder.eventListenerFactory = new NoCookiesFactory();

            List<Protocol> list = WebSocketConnection.PROTOCOLS;

            // Validate the protocol list before it is set on the client builder
            Preconditions.checkNotNullParameter(list, "protocols");
            List mutableList = CollectionUtils.toMutableList(list);
            Protocol priorKnowledge = Protocol.H2_PRIOR_KNOWLEDGE;

            // Rules: must hold h2_prior_knowledge or http/1.1, h2_prior_knowledge must stand
            // alone, no http/1.0, no null. Each breach throws IllegalArgumentException out of the
            // constructor.
            if (mutableList.contains(priorKnowledge) || mutableList.contains(Protocol.HTTP_1_1)) {
                if (!mutableList.contains(priorKnowledge) || mutableList.size() <= 1) {
                    if (!mutableList.contains(Protocol.HTTP_1_0)) {
                        if (!mutableList.contains(null)) {
                            // SPDY_3 is dropped quietly rather than rejected.
                            mutableList.remove(Protocol.SPDY_3);
                            // The route cache is cleared only when the protocol list actually
                            // changes.
                            if (!Preconditions.areEqual(mutableList, newBuilder.protocols)) {
                                newBuilder.routeCache = null;
                            }
                            List<Protocol> unmodifiableList = Collections.unmodifiableList(mutableList);
                            Preconditions.checkNotNullExpressionValue(unmodifiableList, "Collections.unmodifiableList(protocolsCopy)");
                            newBuilder.protocols = unmodifiableList;

                            // This second client carries the no-op listener and the checked
                            // protocols; the first only supplied defaults.
                            HttpClient client2 = new HttpClient(newBuilder);

                            // Upgrade request for the WebSocket handshake
                            Request request2 = socket.request;
                            Request.Builder upgradeBuilder = new Request.Builder(request2);
                            upgradeBuilder.header("Upgrade", "websocket");
                            upgradeBuilder.header("Connection", "Upgrade");
                            upgradeBuilder.header("Sec-WebSocket-Key", socket.key);
                            // 13 is the WebSocket protocol version sent in the standard handshake.
                            upgradeBuilder.header("Sec-WebSocket-Version", "13");
                            // The extensions offer is added here, after the caller's request was
                            // checked for that header above.
                            upgradeBuilder.header("Sec-WebSocket-Extensions", "permessage-deflate");
                            Request fakeRequest = upgradeBuilder.build();

                            socket.call = new RealCall(client2, fakeRequest, true);
                            UpgradeCallback upgradeCallback = new UpgradeCallback(socket, fakeRequest);
                            // The handshake runs asynchronously, so the constructor returns with
                            // connected still false.
                            socket.call.enqueue(upgradeCallback);
                        } else {
                            throw new IllegalArgumentException("protocols must not contain null".toString());
                        }
                    } else {
                        throw new IllegalArgumentException(("protocols must not contain http/1.0: " + mutableList).toString());
                    }

                } else {
                    throw new IllegalArgumentException(("protocols containing h2_prior_knowledge cannot use other protocols: " + mutableList).toString());
                }
            } else {
                throw new IllegalArgumentException(("protocols must contain h2_prior_knowledge or http/1.1: " + mutableList).toString());
            }
        }
        // Assigned on every path that does not throw, including the rejected-header case.
        webSocket = socket;
    }

    /**
     * Queues the event as a text frame. Returns false when not connected, when the socket has
     * failed or is closing, or when the queue would overflow.
     */
    public final boolean send(AnalyticsEvent event) {
        String text = httpClient.toJson(event);

        boolean sent;
        if (connected) {
            WebSocketConnection socket = this.webSocket;
            Objects.requireNonNull(socket);
            Preconditions.checkNotNullParameter(text, "text");
            ByteString byteString = ByteString.Companion.encodeUtf8(text);
            // Locking the socket makes the state check, size update and enqueue one step for
            // concurrent senders.
            synchronized (socket) {
                if (socket.failed || socket.closeEnqueued) {
                    sent = false;
                } else {
                    // Size counts UTF-8 bytes, not characters. Example: 16777000 queued plus a
                    // 300-byte message is 16777300, over 16777216.
                    long size = socket.queueSize;
                    byte[] bytes = byteString.data;
                    // Messages that would overflow the 16 MiB queue close the socket instead
                    if (bytes.length + size > 16777216) {
                        // 1001 is the going-away close code; this message is dropped and send
                        // returns false.
                        socket.close(1001, null);
                        sent = false;
                    } else {
                        socket.queueSize = ((long) bytes.length) + size;
                        socket.queue.add(new WebSocketConnection.Message(byteString));
                        // true means queued for the writer, not delivered.
                        socket.runWriter();
                        sent = true;
                    }
                }
            }
        } else {
            sent = false;
        }

        // Only queued messages are logged.
        if (sent) {
            DebugLog.log("send: %s", text);
        }
        return sent;
    }
}
