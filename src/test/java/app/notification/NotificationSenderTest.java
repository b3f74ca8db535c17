/*
 * Feeds push payloads to the GMS and HMS messaging services and checks the notifications, badge
 * broadcasts and tap intents that result. favouriteShop() clears the AppPreferences and
 * OfferRepository singletons and marks shop 12 as a favourite. It also registers a launcher
 * receiver for badge broadcasts, so badge counts are broadcast and lastBadge() can read them.
 * paper() builds a system paper push for contractor 12, the favourite. link() builds a manual push
 * carrying a link. Paper pushes for a favourite shop collapse into one notification under GROUPED,
 * and where its tap leads depends on how many papers have piled up.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.offers.AppPreferences;
import app.offers.OfferRepository;
import pl.obsalix.msb.messaging.gms.GMSMessagingService;
import pl.obsalix.msb.messaging.hms.HMSMessagingService;
import pl.obsalix.obretor.activity.MainActivity;
import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.activity.ShopCenterPapersActivity;
import testsupport.StandIns;

/** Push messages as the push servers hand them to the messaging services. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSenderTest {
    /**
     * The id under which the grouped paper notification is posted; the tests look it up by this
     * value.
     */
    static final int GROUPED = 6529586;

    Application app;
    NotificationManager notifications;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void favouriteShop() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppPreferences.instance = null;
        OfferRepository.instance = null;
        // Puts 12 into the favourite shop map so that the contractor_id of paper() matches a
        // favourite.
        OfferRepository.getInstance(app).favoriteShopIds.put(12, 12);
        // a launcher that takes badge broadcasts, so ShortcutBadger sends them
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "launcher.example";
        launcher.activityInfo.name = "launcher.example.BadgeReceiver";
        // Without an activity that resolves the badge action, no badge broadcasts would be
        // recorded and lastBadge() would stay -1.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
    }

    static RemoteMessage paper(int paperId) {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "papers").addData("traffic_type", "system")
                .addData("title", "New paper").addData("text", "New paper of Shop")
                .addData("paper_id", String.valueOf(paperId)).addData("contractor_id", "12")
                .addData("contractor_name", "Shop").build();
    }

    /**
     * Scans every recorded broadcast and keeps the count of the last badge update, so the result
     * reflects the latest count. It returns -1 when no badge broadcast was sent.
     */
    int lastBadge() {
        int badge = -1;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(intent.getAction())) badge = intent.getIntExtra("badge_count", -1);
        }
        return badge;
    }

    /**
     * The pending intent may carry a stack of intents; the last saved one is the screen the tap
     * actually opens.
     */
    static Intent tapIntent(Notification notification) {
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void paperPushesOfAFavouriteShopShareOneNotificationAndCount() {
        GMSMessagingService service = Robolectric.setupService(GMSMessagingService.class);
        service.onMessageReceived(paper(101));
        assertNotNull(shadowOf(notifications).getNotification(GROUPED));
        assertEquals(1, lastBadge());

        // A second paper of the same favourite shop replaces the grouped notification instead of
        // adding one, while the accumulated count rises to 2.
        service.onMessageReceived(paper(102));
        assertEquals(1, shadowOf(notifications).size());
        Intent tap = tapIntent(shadowOf(notifications).getNotification(GROUPED));
        assertEquals(2, tap.getIntExtra("number_of_accumulated", 0));
        // With two papers the tap opens the shop's paper list. A single paper opens the reader, as
        // the last test shows.
        assertEquals(ShopCenterPapersActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(2, lastBadge());
    }

    static Map<String, String> link() {
        Map<String, String> data = new HashMap<>();
        data.put("type", "links");
        data.put("traffic_type", "manual");
        data.put("title", "Milk week");
        data.put("text", "Milk for less");
        data.put("link", "https://shop.leaflets.example/gazetka/shop,101/3/");
        return data;
    }

    @Test
    public void aLinkPushGetsItsOwnNotificationThatOpensTheLink() throws Exception {
        // The HMS service gets the same kind of payload as a plain map, so one data shape drives
        // both push services.
        Robolectric.setupService(HMSMessagingService.class).onMessageReceived(new com.huawei.hms.push.RemoteMessage("hms", link()));
        // Waits instead of asserting at once, because the link notification is not yet posted when
        // onMessageReceived returns.
        StandIns.waitUntil(() -> shadowOf(notifications).size() == 1);

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Milk week", notification.extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent records the activity it starts, which the next lines inspect.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse(link().get("link")), opened.getData());
        // The opened intent carries the link as its data, and the package manager resolves it to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }

    @Test
    public void aPushWithTextButNoTypeShowsNothing() {
        Robolectric.setupService(GMSMessagingService.class).onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("traffic_type", "manual").addData("title", "Milk week").addData("text", "Milk for less").build());
        // Title and text alone are not enough: a push without a "type" posts nothing.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void tappingTheGroupedNotificationResetsTheStoreAndBadge() {
        Robolectric.setupService(GMSMessagingService.class).onMessageReceived(paper(101));
        Intent tap = tapIntent(shadowOf(notifications).getNotification(GROUPED));
        assertEquals(PaperReaderActivity.class.getName(), tap.getComponent().getClassName());

        // Creating the reader from the tap intent alone must clear the stored paper notifications
        // and send a badge count of 0.
        Robolectric.buildActivity(PaperReaderActivity.class, tap).create();
        assertTrue(AppPreferences.getInstance(app).store.notifications.isEmpty());
        assertEquals(0, lastBadge());
    }
}
