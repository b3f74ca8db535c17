/*
 * Receives Firebase Cloud Messaging callbacks and relays them to the listener held in
 * PushRegistry. Each callback first runs the FirebaseMessagingService behaviour, then reads
 * PushRegistry.listener at that moment, so a listener set or cleared later takes effect from the
 * next event. Incoming messages become a PushMessage of sender, data map and an optional
 * PushPayload, and new tokens pass through unchanged. The deleted, sent and send-error callbacks
 * forward nothing.
 */
package pl.obsalix.msb.messaging.gms;

import android.net.Uri;

import java.util.Map;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import listeners.PushListener;

import push.PushMessage;
import push.PushPayload;
import push.PushRegistry;

public final class GMSMessagingService extends FirebaseMessagingService {
    @Override
    public final void onDeletedMessages() {
        super.onDeletedMessages();
        PushRegistry pushRegistry = PushRegistry.INSTANCE;
        PushListener listener = PushRegistry.listener;
    }

    @Override
    public final void onMessageReceived(RemoteMessage rm) {
        super.onMessageReceived(rm);
        PushRegistry pushRegistry = PushRegistry.INSTANCE;
        PushListener listener = PushRegistry.listener;
        // With no listener registered, this class delivers the message nowhere.
        if (listener != null) {
            Uri imageUri = null;
            String sender = rm.getFrom();
            // The data map leaves out the messaging service's own keys (google.*, gcm.*, from,
            // message_type, collapse_key).
            Map<String, String> data = rm.getData();
            RemoteMessage.Notification notification = rm.getNotification();
            PushPayload pushPayload = null;
            // Data-only messages have no notification, so pushPayload stays null; otherwise
            // imageUri remains null unless the notification carries an image URL.
            if (notification != null) {
                RemoteMessage.Notification current = rm.getNotification();
                Uri imageUrl = current.getImageUrl();
                if (imageUrl != null) {
                    imageUri = imageUrl;
                }
                pushPayload = new PushPayload(imageUri, current.getBody(), current.getTitle());
            }
            listener.onMessageReceived(new PushMessage(sender, data, pushPayload));
        }
    }

    @Override
    public final void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
        PushRegistry pushRegistry = PushRegistry.INSTANCE;
        PushListener listener = PushRegistry.listener;
    }

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        PushRegistry pushRegistry = PushRegistry.INSTANCE;
        PushListener listener = PushRegistry.listener;
        // The token reaches the app only if a listener is registered at this moment.
        if (listener != null) {
            listener.onNewToken(token);
        }
    }

    @Override
    public final void onSendError(String msgId, Exception exc) {
        super.onSendError(msgId, exc);
        PushRegistry pushRegistry = PushRegistry.INSTANCE;
        PushListener listener = PushRegistry.listener;
    }
}
