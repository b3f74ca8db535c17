/*
 * Keeps one WebSocket for analytics events and runs its work on a single-thread executor. The
 * constructor queues a ConnectTask. Socket callbacks arriving at the Listener inner class are
 * wrapped in tasks on the same executor, so they run one at a time in arrival order. enqueue adds
 * a tracking request to pendingMessages and schedules a follow-up task. sendRequest stamps session
 * and page-view ids onto an event before sending, and disconnect closes and drops the client,
 * resets connected and discards queued tasks.
 */
package websocket;

import android.content.Context;

import app.device.identity.ShopCheckListener;

import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import analytics2.LoadMessage;
import analytics2.Message2;
import analytics2.PageScopedMessage;
import analytics2.PageViewMessage;
import analytics2.Session;

import app.analytics2.AnalyticsEvent;

import app.socket.WebSocketClient;

import app.analytics.TrackingRequest;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Zarządza połączeniem WebSocket dla zdarzeń analitycznych.
 */
public final class SocketConnection {

    public WebSocketClient client;
    public Session options;
    public String pageViewId;
    public String lastMessage;
    public final LoadMessage loadMessage;
    public PageViewMessage pageViewMessage;

    /** Kolejka wiadomości oczekujących na wysłanie przez WebSocket. */
    public LinkedBlockingQueue pendingMessages = new LinkedBlockingQueue<>();
    public final Context context;

    /** Ustawiane po udanym wysłaniu zdarzenia, które zgłasza isValid(). */
    public boolean connected = false;

    /** Kolejka zadań dla executora. */
    public final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();

    /** Executor obsługujący zadania asynchroniczne na jednym wątku. */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS, this.taskQueue);


    /** Zleca executorowi zadanie startowe połączenia. */
    public SocketConnection(Session.Builder builder, Context context, LoadMessage loadMessage) {
        this.context = context;
        this.loadMessage = loadMessage;
        // ConnectTask runs on the executor thread, so the constructor returns before any
        // connection exists.
        this.executor.execute(new ConnectTask(this, builder));
    }

    /**
     * Tworzy klienta WebSocket w razie potrzeby.
     */
    public final void ensureClient() {
        if (this.client == null) {
            // Builds a client only when none exists; after disconnect sets it to null, the next
            // call creates a new one with a new Listener.
            this.client = new WebSocketClient(new Listener());
        }
    }

    /**
     * Rozłącza aktualny socket i czyści kolejkę zadań.
     */
    public final void disconnect() {
        WebSocketClient c = this.client;
        if (c != null) {
            Logger.log("disconnect");
            // 1000 is the WebSocket normal-closure code; cancel() below then drops the socket at
            // once instead of waiting for the server's close reply.
            c.webSocket.close(1000, "ENDED BY CLIENT");
            Logger.log("destroy");
            Timer timer = c.heartbeatTimer;
            if (timer != null) {
                // The heartbeat timer is stopped so it no longer fires for the dropped client.
                timer.cancel();
                c.heartbeatTimer = null;
            }
            c.webSocket.cancel();
            this.client = null;
        }
        this.connected = false;
        // Clearing taskQueue discards tasks still waiting on the executor, including queued
        // callbacks and send tasks, while pendingMessages is left as it is.
        this.taskQueue.clear();
    }

    /**
     * Dodaje żądanie do kolejki oraz planuje zadanie wysyłki.
     */
    public final void enqueue(TrackingRequest r) {
        // The request is queued before the task is submitted, so the task can find it when it
        // runs.
        this.pendingMessages.add(r);
        this.executor.execute(new ShopCheckListener(this, 4));
    }

    /** Przekazuje zdarzenia WebSocketu do executora. */
    public final class Listener extends WebSocketListener {

        /** Połączenie, do którego należy ten listener. */
        final SocketConnection getConnection() {
            // Lets tasks reach the outer connection, as ClosedTask does to call disconnect.
            return SocketConnection.this;
        }

        @Override
        public final void onOpen(WebSocket socket, Response resp) {
            // OkHttp calls these methods on its own threads; handing each to the executor keeps
            // connection state changes on the single executor thread.
            SocketConnection.this.executor.execute(new OpenTask(this));
        }

        @Override
        public final void onMessage(WebSocket socket, String text) {
            SocketConnection.this.executor.execute(new TextMessageTask(this, text));
        }

        @Override
        public final void onMessage(WebSocket socket, ByteString bytes) {
            SocketConnection.this.executor.execute(new MessageTask(bytes));
        }

        @Override
        public final void onClosed(WebSocket socket, int code, String reason) {
            SocketConnection.this.executor.execute(new ClosedTask(this, code, reason));
        }

        @Override
        public final void onClosing(WebSocket socket, int code, String reason) {
            SocketConnection.this.executor.execute(new ClosingTask(this, code, reason));
        }

        @Override
        public final void onFailure(WebSocket socket, Throwable err, Response resp) {
            SocketConnection.this.executor.execute(new FailureTask(this, err));
        }
    }

    /** Wysyła zdarzenie analityczne przez aktywne połączenie. Zwraca sukces. */
    public final boolean sendRequest(AnalyticsEvent event) {
        // Events carry whatever options and pageViewId hold at the moment of sending, null
        // included.
        if (event instanceof Message2) {
            ((Message2) event).setSession(this.options);
        }
        if (event instanceof PageScopedMessage) {
            PageScopedMessage msg = (PageScopedMessage) event;
            msg.setPageViewId(this.pageViewId);
        }

        WebSocketClient c = this.client;
        boolean sent = false;
        // With no client the event is dropped and false is returned.
        if (c != null) {
            sent = c.send(event);
        }
        // connected turns true only on a successful send of an event whose isValid() is true; a
        // failed send leaves the flag unchanged rather than clearing it.
        if (sent && event.isValid()) {
            this.connected = true;
        }
        return sent;
    }
}
