/*
 * Wraps the private "rodo_preferences" SharedPreferences file holding the consent flags.
 * getInstance lazily creates one shared instance by double-checked locking. getConsents and
 * RodoParamBuilder both read through the same getters, so the defaults here decide what an
 * untouched install reports.
 */
package pl.obsalix.rodo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class RodoPreferences {

    /**
     * Volatile so the unsynchronized first check in getInstance never sees a partly constructed
     * object.
     */
    public static volatile RodoPreferences instance;

    public SharedPreferences preferences;

    public RodoPreferences(final Context context) {
        this.preferences = context.getSharedPreferences("rodo_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Only the context passed on the first successful call is used; later calls return the
     * existing instance and ignore their argument.
     */
    public static RodoPreferences getInstance(final Context context) {
        if (null == instance) {
            synchronized (RodoPreferences.class) {
                if (null == instance) {
                    instance = new RodoPreferences(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns a new list of five pairs whose values are "true" or "false", in fixed order. On
     * fresh preferences these are adOwn true, adPartners false, analytics true, profiling false
     * and voiceAssistant false.
     */
    public final List<Pair<String, String>> getConsents() {
        List<Pair<String, String>> purposes = new ArrayList<>();
        purposes.add(new Pair<>("adOwn", String.valueOf(isFirstChecked())));
        purposes.add(new Pair<>("adPartners", String.valueOf(isSecondChecked())));
        purposes.add(new Pair<>("analytics", String.valueOf(isThirdChecked())));
        purposes.add(new Pair<>("profiling", String.valueOf(isProfilingChecked())));
        purposes.add(new Pair<>("voiceAssistant", String.valueOf(isVoiceAssistantChecked())));

        return purposes;
    }

    public final void setFirstChecked(final boolean firstChecked) {
        // apply() commits to disk asynchronously, but the new value is visible to the getters at
        // once.
        this.preferences.edit().putBoolean("first_checked", firstChecked).apply();
    }

    public final boolean isFirstChecked() {
        // Defaults to true when never stored, as "third_checked" does; every other flag here
        // defaults to false.
        return this.preferences.getBoolean("first_checked", true);
    }

    public final void setSecondChecked(final boolean secondChecked) {
        this.preferences.edit().putBoolean("second_checked", secondChecked).apply();
    }

    public final boolean isSecondChecked() {
        return this.preferences.getBoolean("second_checked", false);
    }

    public final boolean isThirdChecked() {
        return this.preferences.getBoolean("third_checked", true);
    }

    public final boolean isAccepted() {
        return this.preferences.getBoolean("accept_clicked", false);
    }

    public final boolean isProfilingChecked() {
        return this.preferences.getBoolean("profiling_checked", false);
    }

    public final boolean isVoiceAssistantChecked() {
        return this.preferences.getBoolean("voice_assistant_checked", false);
    }
}
