package pl.obsalix.rodo.dynamic.pref;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import pl.obsalix.rodo.dynamic.DynamicMessageData;
import prefs.PrefModel;

/**
 * What the board poller stores, in the file "board_pref": the last message fetched (as JSON) and
 * the version of the last board the user has seen. Each value is kept under its property's name.
 */
public final class BoardPref {
    public static final PrefModel model = new PrefModel("board_pref");

    public static final KProperty[] delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(BoardPref.class, "messageData", "getMessageData()Lpl/obsalix/rodo/dynamic/DynamicMessageData;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(BoardPref.class, "boardVersion", "getBoardVersion()I", 0))
    };

    /** The last board message, null until one was fetched. */
    public static final GsonPref<DynamicMessageData> messageDataPref = new GsonPref<>(DynamicMessageData.class);

    /** The last board version seen; 0 before any, so every real board is newer. */
    public static final IntPref boardVersionPref = new IntPref(0);

    private BoardPref() {
    }

    public static final class IntPref {
        public final int defaultValue;

        public IntPref(int defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Integer getValue(KProperty property, SharedPreferences preferences) {
            return preferences.getInt(property.getName(), defaultValue);
        }

        public void setValue(KProperty property, int value, SharedPreferences preferences) {
            preferences.edit().putInt(property.getName(), value).apply();
        }
    }

    public static final class GsonPref<T> {
        private static final Gson gson = new Gson();
        public final Class<T> type;

        public GsonPref(Class<T> type) {
            this.type = type;
        }

        public T getValue(KProperty property, SharedPreferences preferences) {
            String json = preferences.getString(property.getName(), null);
            return json == null ? null : gson.fromJson(json, type);
        }

        public void setValue(KProperty property, T value, SharedPreferences preferences) {
            preferences.edit().putString(property.getName(), value == null ? null : gson.toJson(value)).apply();
        }
    }
}
