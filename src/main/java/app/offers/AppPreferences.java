/*
 * Loads the app's settings once from the private "preferences" SharedPreferences file into public
 * fields, and keeps one shared instance. Setters update a field and write the same key with
 * apply(). Readers of the fields see the new value at once, while the disk write happens
 * asynchronously. The notification store is built on the same preferences object. reset clears
 * that store, zeroes the launcher badge and can cancel the app's notification.
 */
package app.offers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import me.leolin.shortcutbadger.ShortcutBadger;

import app.notifications.PaperNotificationStore;

import java.util.concurrent.TimeUnit;

public final class AppPreferences {

    public boolean isPushEnabled;
    public boolean isTutorialShown;
    public boolean isBoughtItemsShown;

    public long lastLoudNotificationTime;
    public boolean isLoudNotificationEnabled;

    public final PaperNotificationStore store;

    public long lastRateDialogShow;
    public int rateDialogAppOpenCount;
    public boolean rateDialogEnabled;

    public long lastAppPauseTime;

    public final SharedPreferences prefs;

    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed instance.
     */
    public static volatile AppPreferences instance;

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences(context);
                }
            }
        }
        return instance;
    }

    /**
     * Two minutes, which is 120000 ms.
     */
    public static final long LOUD_NOTIFICATION_INTERVAL_MS =
                TimeUnit.MILLISECONDS.convert(2, TimeUnit.MINUTES);

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        isPushEnabled = prefs.getBoolean("isPushEnabled", true);
        // Stored keys do not always match the field names ("isTutorialShowed",
        // "lastLoudNotificationT"). Renaming a key would drop the value already saved under it.
        isTutorialShown = prefs.getBoolean("isTutorialShowed", false);
        isBoughtItemsShown = prefs.getBoolean("isBoughtItemsShowed", true);

        isLoudNotificationEnabled = prefs.getBoolean("isLoudNotificationEnabled", true);
        lastLoudNotificationTime = prefs.getLong("lastLoudNotificationT", 0);
        store = new PaperNotificationStore(prefs, context);

        // On the first run the current time is written here. The rate-dialog delay therefore
        // counts from the first start, not from zero. Later runs read the stored time.
        if (!prefs.contains("lastRateDialogShow")) {
            saveLong("lastRateDialogShow", System.currentTimeMillis());
        }
        lastRateDialogShow = prefs.getLong("lastRateDialogShow", System.currentTimeMillis());
        rateDialogAppOpenCount = prefs.getInt("rateDialogAppOpenCount", 0);
        rateDialogEnabled = prefs.getBoolean("rateDialogEnabled", true);

        // When no pause time has been saved, the default is the moment of construction.
        lastAppPauseTime = prefs.getLong("lastAppPauseTime", System.currentTimeMillis());
    }

    public final void saveLong(java.lang.String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /** The rate dialog is never shown again. */
    public final void disableRateDialog() {
        rateDialogEnabled = false;
        saveBoolean("rateDialogEnabled", false);
    }

    /** The rate dialog waits again for the opens and days counted from now. */
    public final void setDelayNextRateDialog() {
        rateDialogAppOpenCount = 0;
        prefs.edit().putInt("rateDialogAppOpenCount", 0).apply();
        saveLong("lastRateDialogShow", lastRateDialogShow = System.currentTimeMillis());
    }

    public final void saveBoolean(java.lang.String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Reads a flag under a fixed prefix plus the key, so key "Foo" reads "appsFlyerFoo". A flag
     * that was never stored reads as false.
     */
    public final boolean getAppsFlyerFlag(String key) {
        return prefs.getBoolean(String.format("appsFlyer%s", key), false);
    }

    /**
     * The list is emptied and saved while holding the store's lock, so code that locks on the
     * store never sees it half cleared. The badge count is then set to 0. Only when isCanceled is
     * true is the notification with a null tag and this fixed id removed.
     */
    public final void reset(Context context, boolean isCanceled) {
        PaperNotificationStore store = this.store;
        synchronized (store) {
            store.notifications.clear();
            store.save();
        }
        ShortcutBadger.applyCount(context, 0);
        if (isCanceled) {
            NotificationManagerCompat.from(context)
                        .cancel(null, 6529586);
        }
    }

    /**
     * Stays true until something stores true under IS_APP_HAS_ALREADY_BEEN_STARTED; no code here
     * writes that key.
     */
    public final boolean isFirstLaunch() {
        return !prefs.getBoolean("IS_APP_HAS_ALREADY_BEEN_STARTED", false);
    }

}
