package pl.obsalix.msb.messaging.gms;

import android.net.Uri;
import android.os.BaseBundle;

import collection.KeyValueMap;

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
        // With no listener registered, the message is dropped here and nothing is kept for later
        // delivery.
        if (listener != null) {
            Uri imageUri = null;
            String sender = rm.bundle.getString("from");
            // The map is built only when the message has none yet, then stored on it so later
            // reads reuse it.
            if (rm.data == null) {
                BaseBundle extras = rm.bundle;
                KeyValueMap<String, String> dataMap = new KeyValueMap<>();
                // Copy plain string extras, skipping the messaging service's own keys
                for (String key : extras.keySet()) {
                    Object rawValue = extras.get(key);
                    // Extras whose values aren't strings are left out of the map.
                    if (rawValue instanceof String) {
                        String value = (String) rawValue;
                        if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                            dataMap.put(key, value);
                        }
                    }
                }
                rm.data = dataMap;
            }
            KeyValueMap data = rm.data;
            RemoteMessage.Notification notification = rm.getNotification();
            PushPayload pushPayload = null;
            if (notification != null) {
                RemoteMessage.Notification current = rm.getNotification();
                String imageUrl = current.imageUrl;
                if (imageUrl != null) {
                    imageUri = Uri.parse(imageUrl);
                }
                // A payload is built only for messages with a notification; the image URI stays
                // null without an image URL.
                pushPayload = new PushPayload(imageUri, current.body, current.title);
            }
            listener.onMessageReceived(new PushMessage(sender, data, pushPayload));
        }
    }

    @Override
    public final void onMessageSent(String str) {
        super.onMessageSent(str);
        PushRegistry pushRegistry = PushRegistry.INSTANCE;
        PushListener listener = PushRegistry.listener;
    }

    @Override
    public final void onNewToken(String str) {
        super.onNewToken(str);
        PushRegistry pushRegistry = PushRegistry.INSTANCE;
        PushListener listener = PushRegistry.listener;
        // A token that arrives while no listener is set is neither forwarded nor stored.
        if (listener != null) {
            listener.onNewToken(str);
        }
    }

    @Override
    public final void onSendError(String str, Exception exc) {
        super.onSendError(str, exc);
        PushRegistry pushRegistry = PushRegistry.INSTANCE;
        PushListener listener = PushRegistry.listener;
    }
}
