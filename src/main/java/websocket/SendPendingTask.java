package websocket;

import app.analytics.TrackingRequest;

/**
 * Sends the queued requests in order while the socket takes them; the rest wait for the next
 * open. A connection dropped by a close or failure is opened again here, on the next request.
 */
public final class SendPendingTask implements Runnable {

    public final SocketConnection connection;

    public SendPendingTask(SocketConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        if (connection.client == null && connection.options != null) {
            connection.ensureClient();
            return;
        }
        TrackingRequest request;
        while ((request = (TrackingRequest) connection.pendingMessages.peek()) != null) {
            if (!connection.sendRequest(request.payload)) {
                return;
            }
            connection.pendingMessages.poll();
        }
    }
}
