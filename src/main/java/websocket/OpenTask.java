package websocket;

import app.device.identity.ShopCheckListener;

import logging.Logger;

/**
 * The socket is open: the LOAD message goes first, then everything queued meanwhile.
 */
public final class OpenTask implements Runnable {

    public final SocketConnection.Listener owner;

    public OpenTask(SocketConnection.Listener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SocketConnection connection = owner.getConnection();
        Logger.log("ws:onOpen");
        connection.sendRequest(connection.loadMessage);
        new ShopCheckListener(connection, 4).run();
    }
}
