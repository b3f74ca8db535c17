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
     * Remote values: load() reads what was stored. The app gives no defaults, so init() has none to
     * store.
     */
    public static final class RemoteConfig {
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
        }
    }
}
