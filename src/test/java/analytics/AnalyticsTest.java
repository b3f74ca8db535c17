package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import pl.obsalix.rodo.RodoPreferences;
import testsupport.StandIns;

/** The analytics facade: Firebase events and Gemius page views go out only with the stored consent. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /** The consent preferences object is a process singleton; each test has fresh Android files. */
    @Before
    @After
    public void freshPreferences() {
        RodoPreferences.instance = null;
    }

    @Test
    public void firebaseEventsAndPageViewsAreDroppedWithoutConsentAndSentWithIt() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> firebase = FirebaseAnalytics.getInstance(app).events;
        int from = firebase.size();
        // the Gemius stand-in logs each hit it would send (the app turns the SDK's logging on)
        int gemius = ShadowLog.getLogsForTag("Gemius").size();

        Analytics.sendSearchEvent("kot");
        Analytics.sendLeafletView("lidl");
        assertEquals(from, firebase.size());
        assertEquals(gemius, ShadowLog.getLogsForTag("Gemius").size());

        app.getSharedPreferences("rodo_preferences", 0).edit().putBoolean("accept_clicked", true).commit();
        Analytics.newPageView();
        Analytics.sendSearchEvent("kot");
        Analytics.sendSearchEvent("pomidory malinowe");
        Analytics.sendLeafletView("lidl");

        // names longer than Firebase's 40 characters are cut
        assertEquals(Arrays.asList("Wyszukiwarka_Wyszukanie_frazy_kot", "Wyszukiwarka_Wyszukanie_frazy_pomidory_m",
                "ekran_lidl_gazetki"), firebase.subList(from, firebase.size()));
        List<ShadowLog.LogItem> pageViews = ShadowLog.getLogsForTag("Gemius");
        assertEquals(gemius + 1, pageViews.size());
        assertTrue(pageViews.get(gemius).msg, pageViews.get(gemius).msg.startsWith("FULL_PAGEVIEW "));
        assertTrue(pageViews.get(gemius).msg, pageViews.get(gemius).msg.contains("mobile_services=GMS"));
    }
}
