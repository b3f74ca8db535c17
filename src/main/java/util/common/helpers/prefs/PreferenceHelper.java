/*
 * Static-only helper; apply() updates the in-memory preferences at once and writes the file in the
 * background.
 */
package util.common.helpers.prefs;

import android.content.SharedPreferences;

/**
 * One-line writes into a SharedPreferences file.
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
