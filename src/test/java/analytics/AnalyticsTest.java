package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.logging.Logger2;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.obsalix.rodo.RodoPreferences;
import testsupport.StandIns;

/**
 * The analytics facade: Firebase events and Gemius page views go out only with the stored consent. The real Firebase
 * Analytics keeps nothing here (no Google Play services), so the Firebase side is seen through the warning the facade
 * gives every logging tree for a name over Firebase's 40 characters, which comes only past the consent check.
 */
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
        List<String> warnings = new ArrayList<>();
        Logger2.Tree tree = new Logger2.Tree() {
            @Override
            public void logMessage(int priority, String message, Throwable throwable) {
                if (throwable != null && throwable.getMessage().startsWith("sendEventFirebase")) {
                    warnings.add(throwable.getMessage());
                }
            }
        };
        // beside the app's own trees (CrashlyticsTree hands the warning to Crashlytics)
        Logger2.Tree[] trees = Logger2.treeArray;
        Logger2.Tree[] withTest = Arrays.copyOf(trees, trees.length + 1);
        withTest[trees.length] = tree;
        Logger2.treeArray = withTest;
        try {
            // the Gemius stand-in logs each hit it would send (the app turns the SDK's logging on)
            int gemius = ShadowLog.getLogsForTag("Gemius").size();
            Analytics.sendSearchEvent("pomidory malinowe");
            Analytics.sendLeafletView("lidl");
            assertEquals(0, warnings.size());
            assertEquals(gemius, ShadowLog.getLogsForTag("Gemius").size());

            app.getSharedPreferences("rodo_preferences", 0).edit().putBoolean("accept_clicked", true).commit();
            Analytics.newPageView();
            Analytics.sendSearchEvent("kot");
            Analytics.sendSearchEvent("pomidory malinowe");
            Analytics.sendLeafletView("lidl");

            // the name's spaces and hyphens are replaced before its length is checked
            assertEquals(List.of("sendEventFirebase: Wyszukiwarka_Wyszukanie_frazy_pomidory_malinowe, length: 47"), warnings);
            List<ShadowLog.LogItem> pageViews = ShadowLog.getLogsForTag("Gemius");
            assertEquals(gemius + 1, pageViews.size());
            assertTrue(pageViews.get(gemius).msg, pageViews.get(gemius).msg.startsWith("FULL_PAGEVIEW "));
            assertTrue(pageViews.get(gemius).msg, pageViews.get(gemius).msg.contains("mobile_services=GMS"));
        } finally {
            Logger2.treeArray = trees;
        }
    }
}
