package push;

import android.net.Uri;

/**
 * The notification part of a push message: image, body and title.
 */
public final class PushPayload {
    public final Uri imageUri;
    public final String body;
    public final String title;

    public PushPayload(Uri imageUri, String body, String title) {
        this.imageUri = imageUri;
        this.body = body;
        this.title = title;
    }
}
