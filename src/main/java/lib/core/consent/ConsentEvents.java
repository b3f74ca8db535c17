package lib.core.consent;

import android.util.Pair;

import java.util.List;

/**
 * The consent screen's traffic events (what RodoCallback2 carries in the app): one event, or one
 * event with the stored consents.
 */
public interface ConsentEvents {

    void onTrafficAction(String category, String action, String label);

    void onTrafficAction(String category, String action, String label, List<Pair<String, String>> eventData);
}
