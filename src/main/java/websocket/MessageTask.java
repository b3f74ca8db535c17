package websocket;

import logging.Logger;
import okio.ByteString;

/**
 * A binary frame from the collector; the protocol uses text frames only, so it is just logged.
 */
public final class MessageTask implements Runnable {

    public final ByteString bytes;

    public MessageTask(ByteString bytes) {
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        Logger.log("ws:onMessage(bytes): %s", bytes.size());
    }
}
