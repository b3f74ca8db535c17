/*
 * Lazily builds one holder of the SharedPreferences that RodoPreferences exposes, so code here
 * reads the same stored consent choices as the consent SDK.
 */
package lib.core.consent;

import android.content.Context;
import android.content.SharedPreferences;

import pl.obsalix.rodo.RodoPreferences;

/**
 * The consent choices' file ("rodo_preferences", RodoPreferences) as the SDK's test screen sees it.
 */
public final class ConsentPreferences {
    private static ConsentPreferences instance;

    public final SharedPreferences preferences;

    private ConsentPreferences(Context context) {
        this.preferences = RodoPreferences.getInstance(context).preferences;
    }

    /**
     * Synchronized so concurrent first calls build one holder; later contexts are ignored.
     */
    public static synchronized ConsentPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentPreferences(context);
        }
        return instance;
    }
}
