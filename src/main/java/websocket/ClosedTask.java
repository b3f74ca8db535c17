package websocket;

import logging.Logger;

/**
 * Zadanie wykonywane, gdy WebSocket zostanie zamknięty:
 * loguje kod i powód, po czym rozłącza połączenie.
 */
public final class ClosedTask implements Runnable {

    public final SocketConnection.Listener owner;
    public final int code;
    public final String reason;

    public ClosedTask(SocketConnection.Listener owner,int code,String reason){
        this.owner = owner;
        this.code  = code;
        this.reason= reason;
    }

    @Override
    public final void run() {
        Logger.log("ws:onClosed: " + code + " / " + reason);
        // disconnect tolerates repeated calls, so running after ClosingTask only resets the flag
        // and clears queued tasks again.
        owner.getConnection().disconnect();
    }
}
