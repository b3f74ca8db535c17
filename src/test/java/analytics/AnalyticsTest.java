package analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.gemius.sdk.audience.AudienceEvent;
import com.gemius.sdk.audience.BaseEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        int gemius = AudienceEvent.SENT.size();

        Analytics.sendSearchEvent("kot");
        Analytics.sendLeafletView("lidl");
        assertEquals(from, firebase.size());
        assertEquals(gemius, AudienceEvent.SENT.size());

        app.getSharedPreferences("rodo_preferences", 0).edit().putBoolean("accept_clicked", true).commit();
        Analytics.newPageView();
        Analytics.sendSearchEvent("kot");
        Analytics.sendSearchEvent("pomidory malinowe");
        Analytics.sendLeafletView("lidl");

        // names longer than Firebase's 40 characters are cut
        assertEquals(Arrays.asList("Wyszukiwarka_Wyszukanie_frazy_kot", "Wyszukiwarka_Wyszukanie_frazy_pomidory_m",
                "ekran_lidl_gazetki"), firebase.subList(from, firebase.size()));
        assertEquals(gemius + 1, AudienceEvent.SENT.size());
        AudienceEvent pageView = AudienceEvent.SENT.get(gemius);
        assertEquals(BaseEvent.EventType.FULL_PAGEVIEW, pageView.getEventType());
        assertEquals("GMS", pageView.getExtraParameters().get("mobile_services"));
    }
}
