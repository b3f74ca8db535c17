package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's Firebase holder (one per process): the Analytics instance that analytics.Analytics and
 * the update analytics log to, and the remote configuration kept in the "remote_config" file.
 */
public final class AppConfig {

    private static AppConfig instance;

    public final FirebaseAnalytics firebaseAnalytics;
    public final RemoteConfig remoteConfig;

    private AppConfig(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        remoteConfig = new RemoteConfig(context.getSharedPreferences("remote_config", Context.MODE_PRIVATE));
    }

    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Remote values with their defaults: load() reads what was stored, init() stores the defaults
     * of the keys that have no value yet.
     */
    public static final class RemoteConfig {
        public final Map<String, String> defaults = new HashMap<>();
        public final Map<String, String> values = new HashMap<>();
        private final SharedPreferences preferences;

        RemoteConfig(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public synchronized void load() {
            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        public synchronized void init() {
            SharedPreferences.Editor editor = preferences.edit();
            for (Map.Entry<String, String> entry : defaults.entrySet()) {
                if (!values.containsKey(entry.getKey())) {
                    values.put(entry.getKey(), entry.getValue());
                    editor.putString(entry.getKey(), entry.getValue());
                }
            }
            editor.apply();
        }

        public synchronized String getString(String key) {
            return values.get(key);
        }
    }
}
