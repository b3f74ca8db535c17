package app.socket;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Timer;

import logging.Logger;
import app.network.NoCookiesFactory;

import app.analytics2.AnalyticsEvent;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Keeps one WebSocket to the fixed collector URL and sends events as JSON text while connected.
 */
public final class WebSocketClient {
    private static final String url = System.getProperty("obretor.collector.url", "wss://analytics.example:443/collector");
    /**
     * Set only by the listener callbacks: onOpen sets it true, onClosed, onClosing and onFailure set it false.
     */
    public boolean connected = false;
    public WebSocket webSocket;
    public final Gson gson;
    public Timer heartbeatTimer;

    public WebSocketClient(WebSocketListener listener) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        // HTML escaping is off, so characters such as < and & go into the JSON unescaped.
        gsonBuilder.disableHtmlEscaping();
        gson = gsonBuilder.create();

        Logger.log("constructor");

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The upgrade call gets a no-op event listener.
        builder.eventListenerFactory(new NoCookiesFactory());
        OkHttpClient client = builder.build();

        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        Request request = builder2.build();

        // Wraps the caller's listener so that connected is updated before each callback is
        // forwarded.
        WebSocketListener stateListener = new WebSocketListener() {
            @Override
            public final void onClosed(WebSocket webSocket, int code, String reason) {
                WebSocketClient.this.connected = false;
                WebSocketClient.this.stopHeartbeat();
                listener.onClosed(webSocket, code, reason);
            }

            @Override
            public final void onClosing(WebSocket webSocket, int code, String reason) {
                WebSocketClient.this.connected = false;
                WebSocketClient.this.stopHeartbeat();
                listener.onClosing(webSocket, code, reason);
            }

            @Override
            public final void onFailure(WebSocket webSocket, Throwable t, Response response) {
                WebSocketClient.this.connected = false;
                WebSocketClient.this.stopHeartbeat();
                listener.onFailure(webSocket, t, response);
            }

            @Override
            public final void onOpen(WebSocket webSocket, Response response) {
                WebSocketClient.this.connected = true;
                WebSocketClient.this.stopHeartbeat();
                WebSocketClient.this.heartbeatTimer = new Timer();
                HeartbeatTask heartbeatTask = new HeartbeatTask(WebSocketClient.this);
                // First heartbeat 25000 ms after onOpen, then one every 50000 ms.
                WebSocketClient.this.heartbeatTimer.schedule(heartbeatTask, 25000L, 50000L);
                listener.onOpen(webSocket, response);
            }

            @Override
            public final void onMessage(WebSocket webSocket, ByteString bytes) {
                listener.onMessage(webSocket, bytes);
            }

            @Override
            public final void onMessage(WebSocket webSocket, String text) {
                listener.onMessage(webSocket, text);
            }
        };

        // OkHttp checks the request and protocols, adds the upgrade headers and runs the
        // handshake asynchronously, so the constructor returns with connected still false.
        webSocket = client.newWebSocket(request, stateListener);
    }

    /**
     * Queues the event as a text frame. Returns false when not connected, when the socket has
     * failed or is closing, or when the queue would overflow.
     */
    public final boolean send(AnalyticsEvent event) {
        String text = gson.toJson(event);

        // The socket refuses (false) when it has failed or is closing, or when the message would
        // overflow its 16 MiB queue (it then closes with 1001); true means queued for the writer.
        boolean sent = connected && webSocket.send(text);

        // Only queued messages are logged.
        if (sent) {
            Logger.log("send: %s", text);
        }
        return sent;
    }

    private synchronized void stopHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }
}
