/*
 * Checks what one tick of the board fetch does with the fetched board, depending on when consent
 * was accepted: it either opens the consent screen with a dynamic message or opens nothing. In
 * both cases the board's version is saved. Each test first writes the accept flag and time into
 * the consent preferences. fetch() then starts a zero-delay fetch, waits until the board JSON is
 * written to "board_pref", stops further ticks and returns the next started activity.
 */
package app.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import org.robolectric.RuntimeEnvironment;

import pl.obsalix.rodo.RodoActivity;
import pl.obsalix.rodo.RodoPreferences;
import pl.obsalix.rodo.RodoView2;
import pl.obsalix.rodo.RodoViewIds;
import pl.obsalix.rodo.dynamic.BoardData;
import testsupport.StandIns;

/** The consent board (stubs/backend/data/board.json: version 2, dated 2027-01-01) fetched from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BoardManagerTest {
    private Application app;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /** The hourly poll runs on the real clock: the tests run one tick themselves. */
    @Before
    public void setUp() {
        // Clearing the singleton makes RodoPreferences read the accept values again from the
        // preferences the test writes.
        RodoPreferences.instance = null;
        // Disposes any poll an earlier test left running, so no background tick can write the
        // board preferences mid-test.
        BoardManager.subscription.dispose();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        RodoPreferences.instance = null;
    }

    @Test
    public void newerBoardOpensDynamicMessageAndAcceptSavesItsVersion() throws Exception {
        // The accept time is earlier than the board's date, so the fetched board counts as newer
        // and must be shown.
        accepted(1_700_000_000L);

        Intent dynamic = fetch();

        assertEquals(RodoActivity.class.getName(), dynamic.getComponent().getClassName());
        assertEquals(RodoView2.DYNAMIC_VIEW, dynamic.getSerializableExtra("view_type_key"));
        BoardData board = dynamic.getParcelableExtra("dynamic_board_data");
        RodoActivity rodo = Robolectric.buildActivity(RodoActivity.class, dynamic).setup().get();
        // The dynamic view loads the URL carried in the board data into its WebView.
        assertEquals(board.getUrl(), shadowOf((WebView) rodo.findViewById(RodoViewIds.contentWebView)).getLastLoadedUrl());
        rodo.findViewById(RodoViewIds.acceptButton).performClick();
        assertEquals(2, app.getSharedPreferences("board_pref", 0).getInt("boardVersion", 0));
        assertTrue(rodo.isFinishing());
    }

    @Test
    public void boardOlderThanTheAcceptIsOnlySaved() throws Exception {
        // The accept time is later than the board's date, so the board is stored but no screen
        // opens.
        accepted(1_900_000_000L);

        assertNull(fetch());

        assertEquals(2, app.getSharedPreferences("board_pref", 0).getInt("boardVersion", 0));
    }

    private void accepted(long acceptSeconds) {
        app.getSharedPreferences("rodo_preferences", 0).edit().putBoolean("accept_clicked", true)
                .putLong("accept_timestamp_clicked", acceptSeconds).commit();
    }

    /** One tick of the board schedule; the fetched board is stored, then the screen it opens (or null). */
    private Intent fetch() throws InterruptedException {
        SharedPreferences board = app.getSharedPreferences("board_pref", 0);
        // A delay of 0 runs the first tick at once instead of waiting for the hourly schedule.
        BoardManager.instance.scheduleFetch(0);
        // The stored message JSON is the sign that the tick has finished, so its activity start,
        // if any, has already been recorded.
        StandIns.waitUntil(() -> board.getString("messageData", null) != null);
        // Stops the repeat so no later tick can start a second activity or overwrite the board
        // preferences.
        BoardManager.subscription.dispose();
        return shadowOf(app).getNextStartedActivity();
    }
}
