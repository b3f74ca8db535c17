package consent;

import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

import pl.obsalix.obretor.activity.MainActivity;

/**
 * The consent screen's result; kind picks the owner, and target's type depends on it: 5 the main
 * screen (MainActivity), whose start-up goes on with the push registration once the screen closes.
 */
public final class RodoResultCallback implements ActivityResultCallback {

    public final int kind;
    public final Object target;

    public RodoResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object o) {
        MainActivity activity = (MainActivity) target;
        Objects.requireNonNull(activity);
        activity.registerPush();
    }
}
