package push;

import java.util.Map;

/**
 * One push message as the messaging services hand it on: sender, data map and the optional
 * notification payload.
 */
public final class PushMessage {
    public final String from;
    public final Map<String, String> data;
    public final PushPayload payload;

    public PushMessage(String from, Map<String, String> data, PushPayload payload) {
        this.from = from;
        this.data = data;
        this.payload = payload;
    }
}
