package listeners;

import push.PushMessage;

/**
 * Receives what the push services deliver: messages and new tokens.
 */
public interface PushListener {
    void onMessageReceived(PushMessage message);

    void onNewToken(String token);
}
