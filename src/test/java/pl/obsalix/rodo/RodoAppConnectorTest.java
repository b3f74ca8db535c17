/*
 * Runs the consent flow of a real app start under Robolectric. Each test builds MainActivity,
 * takes the RodoActivity intent it started for result, and opens that screen with open(). It then
 * clicks the native accept button or calls the bridge object directly. The checks cover the
 * rodo_preferences file, the address the WebView loaded, the activity result and the collector's
 * messages. The tests share one preference file name and the RodoPreferences singleton, so setUp
 * and tearDown clear the singleton around every test.
 */
package pl.obsalix.rodo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import app.board.BoardManager;
import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.MainActivity;
import testsupport.StandIns;

/**
 * The consent screen as the app reaches it. The page is the privacy portal's and does not run under
 * Robolectric, so the tests finish its load and call its bridge (MobileAppConnector) as the page would.
 */
@RunWith(RobolectricTestRunner.class)
public class RodoAppConnectorTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // Sets the system properties with the app's server addresses before any activity is built
        // in this class.
        StandIns.start();
    }

    /**
     * The preferences object is a process singleton while each test has fresh Android files; the hourly
     * board poll runs on the real clock and is not part of these jobs (BoardManagerTest fetches it).
     */
    @Before
    public void setUp() {
        RodoPreferences.instance = null;
        BoardManager.subscription.dispose();
    }

    @After
    public void tearDown() {
        RodoPreferences.instance = null;
    }

    @Test
    public void firstStartOpensConsentAndAcceptStoresChoicesAndSendsEvents() throws Exception {
        // A fresh test has no stored choice, so the first activity started for result must be
        // RodoActivity; consentIntent fails otherwise.
        Intent consent = consentIntent(start());
        assertEquals(RodoView2.SPLASH_ACCEPT_VIEW, consent.getSerializableExtra("view_type_key"));
        // The current message count is the start index for received(), so messages from earlier
        // tests in the same JVM are ignored.
        int from = StandIns.collector.messages.size();

        RodoActivity rodo = open(consent);
        // SPLASH_ACCEPT_VIEW loads the splash2 page; the enable-all view in the third test loads
        // privacy-policy-action instead.
        assertTrue(lastUrl(rodo).startsWith(RodoActivity.PORTAL_URL + "/cookies/splash2,app,android,color,"));
        // This is the native button, not the bridge, and one click must store the flag, a positive
        // timestamp and all three checked flags, and then finish with RESULT_OK.
        rodo.findViewById(RodoViewIds.acceptButton).performClick();

        SharedPreferences stored = prefs(rodo);
        assertTrue(stored.getBoolean("accept_clicked", false));
        assertTrue(stored.getLong("accept_timestamp_clicked", -1) > 0);
        assertTrue(stored.getBoolean("first_checked", false) && stored.getBoolean("second_checked", false)
                && stored.getBoolean("third_checked", false));
        assertTrue(rodo.isFinishing());
        assertEquals(RodoActivity.RESULT_OK, shadowOf(rodo).getResultCode());
        // received() needs every quoted part in one message, so the view event and the click event
        // are two separate matches, each waited for up to 10 s.
        StandIns.waitUntil(() -> received(from, "\"wyswietlenie\"", "\"plansza_po_splashu\"")
                && received(from, "\"EVENT\"", "\"rodo\"", "\"klik\"", "\"zaakceptuj\""));
    }

    @Test
    public void secondStartDoesNotOpenConsent() throws Exception {
        // Accepts on a first start so that the choice is stored before the second MainActivity is
        // built.
        open(consentIntent(start())).findViewById(RodoViewIds.acceptButton).performClick();

        MainActivity second = start();

        ShadowActivity.IntentForResult started;
        // Drains every activity the second start launched for result; none may be RodoActivity,
        // and an empty queue also passes.
        while ((started = shadowOf(second).getNextStartedActivityForResult()) != null) {
            assertNotEquals(new ComponentName(second, RodoActivity.class), started.intent.getComponent());
        }
    }

    @Test
    public void bridgeChangeCheckboxAndRemindMeLaterStoreAsNamed() throws Exception {
        MainActivity main = start();
        // consentIntent has already taken the launch-time consent intent, so the next started
        // activity read below is the one opened by the privacy-policy menu item.
        open(consentIntent(main)).findViewById(RodoViewIds.acceptButton).performClick();
        main.onMenuItemClick(new RoboMenuItem(R.id.menuPrivacyPolicy));
        RodoActivity settings = open(shadowOf(main).getNextStartedActivity());

        // Zero-based index 1 is the second consent: it clears second_checked, sets
        // is_checkbox_changed and makes the connector report "2" for second.
        bridge(settings).changeCheckbox(1, false);

        SharedPreferences stored = prefs(settings);
        assertTrue(stored.getBoolean("is_checkbox_changed", false));
        assertFalse(stored.getBoolean("second_checked", true));
        assertEquals("2", RodoAppConnector.INSTANCE.getConsentStatus().second);
        // the partner consent is gone, so the next start asks to enable all
        Intent enableAll = consentIntent(start());
        assertEquals(RodoView2.SPLASH_ENABLE_ALL_VIEW, enableAll.getSerializableExtra("view_type_key"));
        RodoActivity later = open(enableAll);
        assertTrue(lastUrl(later).contains("/cookies/privacy-policy-action,checked,10100,app,android"));

        // stored was read through the settings screen, but the same file name in one process gives
        // the same preferences, so it sees this write.
        bridge(later).remindMeLater();

        assertTrue(stored.getBoolean("remind_later_clicked", false));
        assertTrue(later.isFinishing());
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start and resume, so anything it launches on
        // start is already queued on its shadow.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent consentIntent(MainActivity main) {
        // Takes the next queued start-for-result; with none queued, started is null and the next
        // line throws.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RodoActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    /** Opens the screen and lets the WebView report the page as loaded. */
    static RodoActivity open(Intent intent) {
        RodoActivity rodo = Robolectric.buildActivity(RodoActivity.class, intent).setup().get();
        WebView web = rodo.findViewById(RodoViewIds.contentWebView);
        // Robolectric's WebView loads nothing, so the screen's own client is told that its last
        // requested address finished loading.
        shadowOf(web).getWebViewClient().onPageFinished(web, lastUrl(rodo));
        return rodo;
    }

    private static String lastUrl(RodoActivity rodo) {
        return shadowOf((WebView) rodo.findViewById(RodoViewIds.contentWebView)).getLastLoadedUrl();
    }

    private static RodoView bridge(RodoActivity rodo) {
        // Returns the object the screen registered under the name the page uses; the cast fails if
        // another type is registered.
        return (RodoView) shadowOf((WebView) rodo.findViewById(RodoViewIds.contentWebView))
                .getJavascriptInterface("MobileAppConnector");
    }

    private static SharedPreferences prefs(RodoActivity rodo) {
        // Mode 0 is MODE_PRIVATE.
        return rodo.getSharedPreferences("rodo_preferences", 0);
    }

    static boolean received(int from, String... parts) {
        for (String message : StandIns.messagesFrom(from)) {
            boolean all = true;
            // A message matches only if it contains every part, e.g. "EVENT" and "klik" must both
            // be in the same message.
            for (String part : parts) all &= message.contains(part);
            if (all) return true;
        }
        return false;
    }
}
