/*
 * Checks AppPreferences.reset. With the flag false it only empties the saved paper-notification
 * store; with the flag true it also cancels posted notifications. Each check reads through a new
 * AppPreferences, so it sees what was saved rather than the in-memory store.
 */
package app.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import testsupport.StandIns;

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
    public void resetEmptiesTheStoredPaperNotificationsAndCancelsOnlyWhenAsked() {
        AppPreferences preferences = new AppPreferences(context);
        preferences.store.notifications.put(12, new NotificationGroup<>("GreenGrocer", Arrays.asList(103, 110)));
        preferences.store.save();
        // One group holding two paper ids counts as 2 papers, and a fresh instance sees it only
        // because save() was called.
        assertEquals(2, new AppPreferences(context).store.countPapers());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts a notification under the grouped id so that the effect of reset's flag on
        // cancelling can be observed.
        manager.notify(6529586, new NotificationCompat.Builder(context, "papers").setSmallIcon(android.R.drawable.star_on).build());

        preferences.reset(context, false);
        assertTrue(new AppPreferences(context).store.notifications.isEmpty());
        assertNotNull(shadowOf(manager).getNotification(6529586));

        preferences.reset(context, true);
        assertEquals(0, shadowOf(manager).size());
    }
}
