package app.device.identity;

import app.analytics.TrackingRequest;

import java.util.Objects;

import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.activity.ShopCenterPapersActivity;
import pl.obsalix.obretor.views.TimeHideableLayout;

import websocket.SocketConnection;

/**
 * A single Runnable serves several owners; kind picks the branch, and target's type depends on
 * that branch: 4 sends the tracker's queued requests (SocketConnection), 5 the reader's and 6 the
 * shop screen's nearest stores once the location is known (PaperReaderActivity,
 * ShopCenterPapersActivity), 7 the hide of the favourites panel (TimeHideableLayout).
 */
public final class ShopCheckListener implements Runnable {

    public final int kind;
    public final Object target;

    public ShopCheckListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                SocketConnection connection = (SocketConnection) target;
                Objects.requireNonNull(connection);
                // A connection dropped by a close or failure is opened again here, on the next
                // request; the queue waits for its open.
                if (connection.client == null && connection.options != null) {
                    connection.ensureClient();
                    return;
                }
                // Sent in order while the socket takes them; the rest wait for the next open.
                TrackingRequest request;
                while ((request = (TrackingRequest) connection.pendingMessages.peek()) != null) {
                    if (!connection.sendRequest(request.payload)) {
                        return;
                    }
                    connection.pendingMessages.poll();
                }
                return;
            }
            case 5: {
                PaperReaderActivity readerActivity = (PaperReaderActivity) target;
                Objects.requireNonNull(readerActivity);
                readerActivity.loadNearestShops();
                return;
            }
            case 6: {
                ShopCenterPapersActivity shopActivity = (ShopCenterPapersActivity) target;
                Objects.requireNonNull(shopActivity);
                shopActivity.paperInfoView.loadNearestShops(shopActivity.shopCenter.getId(),
                        shopActivity.shopCenter.getName(), shopActivity.locationManager.helper.geoPoint);
                return;
            }
            default: {
                TimeHideableLayout layout = (TimeHideableLayout) target;
                Objects.requireNonNull(layout);
                layout.animate().translationY(layout.lastY).start();
                layout.shown = false;
                return;
            }
        }
    }
}
