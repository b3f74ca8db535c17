package websocket;

import java.util.UUID;

import analytics2.Session;
import logging.Logger;

/**
 * First task of a connection: fixes the session (a new random id for this process) and opens the
 * WebSocket; the LOAD message follows in OpenTask once the socket is open.
 */
public final class ConnectTask implements Runnable {

    public final SocketConnection connection;
    public final Session.Builder builder;

    public ConnectTask(SocketConnection connection, Session.Builder builder) {
        this.connection = connection;
        this.builder = builder;
    }

    @Override
    public final void run() {
        if (builder.sessionKey == null) {
            builder.sessionKey = UUID.randomUUID().toString();
        }
        connection.options = new Session(builder);
        Logger.log("connect, session: %s", connection.options.sessionId);
        connection.ensureClient();
    }
}
