package app.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.NotificationGroup;
import model.GeoPoint;
import testsupport.StandIns;
import ui.listeners.LocationPermissionManager;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void freshSingleton() {
        AppPreferences.instance = null;
    }

    @Test
    public void firstRunStartsTheRateDialogWaitOnceAndIsAFirstLaunchUntilMarked() {
        long before = System.currentTimeMillis();
        AppPreferences first = new AppPreferences(context);
        assertTrue(first.lastRateDialogShow >= before);
        assertEquals(0, first.rateDialogAppOpenCount);
        assertTrue(first.rateDialogEnabled);
        assertTrue(first.isFirstLaunch());

        first.prefs.edit().putLong("lastRateDialogShow", 1000L).putInt("rateDialogAppOpenCount", 7)
                .putBoolean("IS_APP_HAS_ALREADY_BEEN_STARTED", true).apply();
        AppPreferences next = new AppPreferences(context);
        assertEquals(1000L, next.lastRateDialogShow);
        assertEquals(7, next.rateDialogAppOpenCount);
        assertFalse(next.isFirstLaunch());
    }

    @Test
    public void theSavedLocationIsReadBackAndAMissingOneReadsAsNull() {
        GeoPoint none = LocationPermissionManager.loadSavedLocation(context);
        assertNull(none.first);
        assertNull(none.second);

        AppPreferences.getInstance(context).prefs.edit().putFloat("LOCATION_LATITUDE", 50.05f).putFloat("LOCATION_LONGITUDE", 19.95f).apply();
        GeoPoint saved = LocationPermissionManager.loadSavedLocation(context);
        assertEquals(50.05, saved.first, 1e-5);
        assertEquals(19.95, saved.second, 1e-5);
    }

    @Test
    public void resetEmptiesTheStoredPaperNotificationsAndCancelsOnlyWhenAsked() {
        AppPreferences preferences = new AppPreferences(context);
        preferences.store.notifications.put(12, new NotificationGroup<>("GreenGrocer", Arrays.asList(103, 110)));
        preferences.store.save();
        assertEquals(2, new AppPreferences(context).store.countPapers());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(6529586, new NotificationCompat.Builder(context, "papers").setSmallIcon(android.R.drawable.star_on).build());

        preferences.reset(context, false);
        assertTrue(new AppPreferences(context).store.notifications.isEmpty());
        assertNotNull(shadowOf(manager).getNotification(6529586));

        preferences.reset(context, true);
        assertEquals(0, shadowOf(manager).size());
    }
}
