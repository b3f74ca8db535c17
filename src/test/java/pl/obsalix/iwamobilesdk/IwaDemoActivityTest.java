/*
 * Checks that the tracker SDK's demo MainActivity sends its scripted messages and its start-button
 * page view to the collector run by StandIns. The collector's message count is taken before launch
 * and passed to each await as the index to search from, so messages left by earlier tests are not
 * matched. Robolectric's main looper runs on a paused clock, so the test advances it explicitly:
 * four seconds for the timed script, then one idle pass for the click.
 */
package pl.obsalix.iwamobilesdk;

import static app.analytics.IwaTrackerTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import pl.obsalix.obretor.R;
import testsupport.StandIns;

/** The tracker SDK's demo screen: its script (1.0–3.5 s after start) and its start button reach the collector. */
@RunWith(RobolectricTestRunner.class)
public class IwaDemoActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Test
    public void scriptAndStartButtonSendTheirMessages() throws Exception {
        int from = StandIns.collector.messages.size();
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moves the paused main-looper clock 4 s ahead, past the script's 3.5 s end, so every post
        // the script scheduled runs before the awaits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        await(from, "LOAD", "App_Name", "test_dev");
        await(from, "PAGE_VIEW", "Page_Name", "startowa1");
        // The third scripted page view must carry Continue equal to 1.
        assertEquals(1, await(from, "PAGE_VIEW", "Page_Name", "startowa3").get("Continue").getAsInt());
        JsonObject action = await(from, "EVENT", "ec2", "akcja5");
        assertEquals("test_dev", action.get("ec0").getAsString());
        assertEquals("value=new&keyA=valueA&keyB=valueB", action.get("Event_Data").getAsString());
        await(from, "EVENT", "ec2", "ENDED");
        await(from, "EVENT", "ec1", "scroll");

        demo.findViewById(R.id.start).performClick();
        // idle runs the work the click posted without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();

        await(from, "PAGE_VIEW", "Page_Name", "start");
    }
}
