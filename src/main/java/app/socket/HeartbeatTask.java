/*
 * Timer task that, on every run, logs a ping and sends a new AliveMessage through the
 * WebSocketClient it was built with.
 */
package app.socket;

import java.util.TimerTask;

import logging.Logger;

import analytics2.AliveMessage;

public final class HeartbeatTask extends TimerTask {

    public final WebSocketClient client;

    @Override
    public final void run() {
        Logger.log("ping");
        this.client.send(new AliveMessage());
    }

    public HeartbeatTask(WebSocketClient client) {
        this.client = client;
    }
}
