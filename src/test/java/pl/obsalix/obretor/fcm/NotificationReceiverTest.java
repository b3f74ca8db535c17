/*
 * Pushes a papers message through GMSMessagingService so that PaperNotificationStore holds one
 * paper. It then checks that two events each empty the store: sending the grouped notification's
 * delete intent, and an ACTION_MY_PACKAGE_REPLACED broadcast. Each test starts with fresh
 * AppPreferences and OfferRepository singletons and with shop 12 among the favorite shops.
 */
package pl.obsalix.obretor.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.notifications.PaperNotificationStore;
import app.offers.AppPreferences;
import app.offers.OfferRepository;
import pl.obsalix.msb.messaging.gms.GMSMessagingService;
import testsupport.StandIns;

/** Dismissing the grouped notification (NotificationReceiver) and an app upgrade (AppUpgradeReceiver) reset the store. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
    Application app;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void fresh() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.instance = null;
        OfferRepository.instance = null;
        // The pushed paper's contractor_id is 12, so its shop is among the favorites here.
        OfferRepository.getInstance(app).favoriteShopIds.put(12, 12);
    }

    PaperNotificationStore paperPushed() {
        // A data-only message of type papers, delivered straight to the service's receive
        // callback.
        Robolectric.setupService(GMSMessagingService.class).onMessageReceived(new RemoteMessage.Builder("sender")
                .addData("type", "papers").addData("traffic_type", "system").addData("title", "t").addData("text", "x")
                .addData("paper_id", "101").addData("contractor_id", "12").addData("contractor_name", "Shop").build());
        PaperNotificationStore store = AppPreferences.getInstance(app).store;
        assertEquals(1, store.countPapers());
        return store;
    }

    @Test
    public void dismissingAndUpgradingResetTheStore() throws Exception {
        PaperNotificationStore store = paperPushed();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The grouped notification is looked up by the id under which it is posted.
        Notification grouped = shadowOf(manager).getNotification(6529586);
        // Sending the delete intent is what the system does when the user dismisses the
        // notification; idling the main looper then delivers the broadcast.
        grouped.deleteIntent.send();
        ShadowLooper.idleMainLooper();
        assertTrue(store.notifications.isEmpty());

        // The store is filled again, so the upgrade broadcast has something to clear.
        store = paperPushed();
        // The broadcast is limited to the app's own package, as the system sends this action.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertTrue(store.notifications.isEmpty());
    }
}
