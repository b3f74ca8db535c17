/*
 * Starts MainActivity and checks what it does with the update list it fetches. A list that names
 * the running version as bad yields a non-cancelable dialog whose negative button finishes the
 * activity. A clean list, with the rate-prompt preferences set, leads to the rate prompt.
 * consentGiven() clears the singletons and stores both consent flags so that the start gets past
 * consent.
 */
package app.update2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;

import backend.BackendServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.offers.AppPreferences;
import app.offers.OfferRepository;
import pl.obsalix.obretor.activity.MainActivity;
import pl.obsalix.rodo.RodoPreferences;
import testsupport.StandIns;

/** The update list that MainActivity's start fetches: forced dialog or, when clean, the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    Application app;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void consentGiven() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.instance = null;
        OfferRepository.instance = null;
        RodoPreferences.instance = null;
        app.getSharedPreferences("rodo_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("accept_clicked", true).putBoolean("second_checked", true).commit();
    }

    @Test
    public void aListNamingThisVersionBadGivesTheForcedDialog() throws Exception {
        // a second stand-in serves only the update list, naming the running version bad
        Path data = Files.createTempDirectory("updates");
        String list = Files.readString(Paths.get("stubs/backend/data/updates.xml"));
        Files.writeString(data.resolve("updates.xml"), list.replace("1.0.0;1.5.2", "1.0.0;1.11.24"));
        BackendServer updates = BackendServer.start(0, data);
        // Keeps the current address so that finally can restore it for later tests.
        String address = System.getProperty("obretor.updates.url");
        // Points the update fetch at the second server's "updates" path.
        System.setProperty("obretor.updates.url", updates.url() + "updates");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            StandIns.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
            // Being non-cancelable, the dialog cannot be dismissed without choosing a button.
            assertFalse(shadowOf(forced).isCancelable());
            assertTrue(shadowOf(forced).getTitle().toString().contains("nowa wersja"));
            forced.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idles the looper so the click's finish() runs before the check.
            ShadowLooper.idleMainLooper();
            assertTrue(main.isFinishing());
        } finally {
            System.setProperty("obretor.updates.url", address);
            updates.stop();
        }
    }

    @Test
    public void aCleanListGivesTheRatePromptWhenItsRuleHolds() throws Exception {
        // Presets an open count of 9 and a last show 6 days ago, the values this test relies on
        // for the prompt's rule to hold.
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putInt("rateDialogAppOpenCount", 9)
                .putLong("lastRateDialogShow", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6)).commit();
        // Taken before the start, so any stamp written by this start is at least this value.
        long started = System.currentTimeMillis();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the prompt stamps the time it was shown (the dialog itself may already be gone in a long run)
        StandIns.waitUntil(() -> AppPreferences.getInstance(main).lastRateDialogShow >= started);
    }
}
