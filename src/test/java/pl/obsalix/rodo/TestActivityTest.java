/*
 * Checks that each state button of TestActivity sets both its label and the ConsentManager level.
 * The last chosen level must survive into a new TestActivity, which then opens RodoActivity on the
 * splash3 page. Before and after each test, the ConsentManager instance is reset by reflection and
 * RodoPreferences.instance is cleared.
 */
package pl.obsalix.rodo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import app.board.BoardManager;
import lib.core.consent.ConsentManager;
import lib.core.consent.ConsentManager.ConsentLevel;
import pl.obsalix.obretor.R;
import testsupport.StandIns;

/** The consent module's test screen: its state buttons choose the consent level that the consent screen asks for. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /** The manager and the preferences are process singletons holding the context of their first test. */
    @Before
    @After
    public void freshSingletons() throws Exception {
        // The field is written by reflection with access checks off; the null owner works because
        // the field is static.
        Field manager = ConsentManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        RodoPreferences.instance = null;
        BoardManager.subscription.dispose();
    }

    @Test
    public void stateButtonsSetTheStates() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("state = 1", state(screen));
        // Launching the screen already starts an activity for result with
        // ConsentManager.REQUEST_CODE.
        assertEquals(ConsentManager.REQUEST_CODE, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        // The three arrays run in parallel: click i must show states[i] and set levels[i], e.g.
        // state2 gives "2" and ANALYTICS. The order ends on state 4, which the next screen reads
        // back.
        int[] buttons = {R.id.pl_obsalix_rodosdk_state2, R.id.pl_obsalix_rodosdk_state1, R.id.pl_obsalix_rodosdk_state4};
        String[] states = {"2", "1", "4"};
        ConsentLevel[] levels = {ConsentLevel.ANALYTICS, ConsentLevel.INT_PARTNERS_ANALYTICS,
                ConsentLevel.INT_PARTNERS_ANALYTICS_PROFILING};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals("state = " + states[i], state(screen));
            assertEquals(levels[i], ConsentManager.getInstance(screen).consentLevel);
        }

        TestActivity next = Robolectric.buildActivity(TestActivity.class).setup().get();

        // The new screen shows the level from the last click, not the initial "state = 1".
        assertEquals("state = 4", state(next));
        ShadowActivity.IntentForResult consent = shadowOf(next).getNextStartedActivityForResult();
        RodoActivity rodo = Robolectric.buildActivity(RodoActivity.class, consent.intent).setup().get();
        String url = shadowOf((WebView) rodo.findViewById(RodoViewIds.contentWebView)).getLastLoadedUrl();
        // The address is the failure message, so a wrong page shows up in the report.
        assertTrue(url, url.startsWith(RodoActivity.PORTAL_URL + "/cookies/splash3,"));
    }

    private static String state(TestActivity screen) {
        return ((TextView) screen.findViewById(R.id.pl_obsalix_rodosdk_stateInfoTextView)).getText().toString();
    }
}
