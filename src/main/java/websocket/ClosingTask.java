package websocket;

import logging.Logger;

/**
 * Zadanie wykonywane, gdy WebSocket się zamyka:
 * loguje kod i powód, po czym rozłącza połączenie.
 */
public final class ClosingTask implements Runnable {

    public final SocketConnection.Listener owner;
    public final int code;
    public final String reason;

    public ClosingTask(SocketConnection.Listener owner,int code,String reason){
        this.owner = owner;
        this.code   = code;
        this.reason = reason;
    }

    @Override
    public final void run() {
        // Disconnects as soon as closing starts, without waiting for onClosed. The later
        // ClosedTask then finds no client.
        Logger.log("ws:onClosing: " + code + " / " + reason);
        owner.getConnection().disconnect();
    }
}
