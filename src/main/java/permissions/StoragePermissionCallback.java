package permissions;

import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

import pl.obsalix.obretor.activity.MainActivity;

/**
 * A permission request's result; kind picks the owner, and target's type depends on it: 9 the
 * storage permission asked at the first launch (MainActivity), after which the location screen
 * opens whatever the answer.
 */
public final class StoragePermissionCallback implements ActivityResultCallback {

    public final int kind;
    public final Object target;

    public StoragePermissionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object o) {
        MainActivity activity = (MainActivity) target;
        Objects.requireNonNull(activity);
        activity.openLocation();
    }
}
