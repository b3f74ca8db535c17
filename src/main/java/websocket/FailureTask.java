package websocket;

import logging.Logger;

/**
 * The socket failed (no collector, handshake refused, connection lost): it is dropped; the next
 * request opens a new one (ShopCheckListener, kind 4), and queued requests wait for it.
 */
public final class FailureTask implements Runnable {

    public final SocketConnection.Listener owner;
    public final Throwable error;

    public FailureTask(SocketConnection.Listener owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        Logger.log("ws:onFailure: %s", error);
        owner.getConnection().disconnect();
    }
}
