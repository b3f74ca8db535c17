package pl.obsalix.obretor.activity.base;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * Adds a back callback to an activity's dispatcher, bound to the activity's lifecycle.
 */
public final class BackPressHelper {

    private BackPressHelper() {}

    public static void register(ComponentActivity activity, OnBackPressedCallback callback) {
        activity.getOnBackPressedDispatcher().addCallback(activity, callback);
    }
}
