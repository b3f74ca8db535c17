package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named, private SharedPreferences file for a model of stored values (BoardPref). The
 * application context is given once at start-up (RodoAppConnector.attach).
 */
public class PrefModel {
    public static Context context;

    public final String fileName;

    public PrefModel(String fileName) {
        this.fileName = fileName;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
