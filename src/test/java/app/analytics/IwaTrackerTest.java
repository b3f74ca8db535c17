package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import app.socket.HeartbeatTask;
import testsupport.StandIns;
import websocket.SocketConnection;

/** The IWA tracker as the app sets it up at start-up, talking to the stand-in collector. */
@RunWith(RobolectricTestRunner.class)
public class IwaTrackerTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Test
    public void startUpConnectsAndSendsLoadWithDeviceFields() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The start-up code stored this id; the LOAD message has to carry the same value as
        // App_ID.
        String deviceId = app.getSharedPreferences("IwaSdkAppInfo", 0).getString("app_device_id", null);
        assertNotNull(deviceId);

        // Searching from 0 finds the start-up LOAD even if it arrived before this test began.
        JsonObject load = await(0, "LOAD", "App_ID", deviceId);

        assertEquals("Obretor", load.get("App_Name").getAsString());
        assertEquals("1.11.24", load.get("App_Version").getAsString());
        // The trailing ";" makes the package name match a whole list entry, not just the start of
        // a longer name.
        assertTrue(load.get("App_List").getAsString().contains(app.getPackageName() + ";"));
        String device = load.get("Device_Info").getAsString();
        assertTrue(device, device.contains("System_Name=Android&System_Version=" + Build.VERSION.RELEASE));
        assertTrue(device, device.contains("Device_Model=" + Build.DEVICE));
        assertTrue(load.get("User_Info").getAsString().startsWith("IDFA="));
        assertTrue(StandIns.collector.connections.contains("/collector"));
    }

    @Test
    public void pageViewAndEventArriveAsTheirMessages() throws Exception {
        // Later awaits start here so messages from earlier tests cannot satisfy them.
        int from = StandIns.collector.messages.size();

        IwaTracker.INSTANCE.pageView("tracker_test_page");
        IwaTracker.INSTANCE.event("kategoria", "akcja", "etykieta");
        IwaTracker.INSTANCE.endPageView();

        JsonObject page = await(from, "PAGE_VIEW", "Page_Name", "tracker_test_page");
        // A fresh page view has no Continue field; only a return from the background adds it, as
        // the last test checks.
        assertFalse(page.has("Continue"));
        // consent as the connector reported it at start-up (what earlier tests accepted may stand)
        JsonObject info = await(from, "INFO", "Msg_Type", "INFO");
        // The pattern fixes the three keys and their order but accepts any single digit per flag.
        assertTrue(info.get("Agree").getAsString().matches("mi=\\d&mp=\\d&an=\\d"));
        assertTrue(info.has("Prof_Agree"));
        JsonObject event = await(from, "EVENT", "ec1", "kategoria");
        // The app name fills ec0, and the three strings passed to event land in ec1 to ec3.
        assertEquals("Obretor", event.get("ec0").getAsString());
        assertEquals("akcja", event.get("ec2").getAsString());
        assertEquals("etykieta", event.get("ec3").getAsString());
        await(from, "END_PAGE_VIEW", "Msg_Type", "END_PAGE_VIEW");
    }

    @Test
    public void heartbeatSendsAlive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        await(0, "LOAD", "App_ID", app.getSharedPreferences("IwaSdkAppInfo", 0).getString("app_device_id", null));
        // connManager is private, so reflection is the way to reach the connection and its
        // client's heartbeat timer.
        Field field = IwaTracker.class.getDeclaredField("connManager");
        field.setAccessible(true);
        SocketConnection connection = (SocketConnection) field.get(IwaTracker.INSTANCE);
        assertNotNull("heartbeat scheduled on open", connection.client.heartbeatTimer);
        int from = StandIns.collector.messages.size();

        // Running the task directly sends one ALIVE now instead of waiting for the timer's period.
        new HeartbeatTask(connection.client).run();

        await(from, "ALIVE", "Msg_Type", "ALIVE");
    }

    @Test
    public void setupWithinAWeekSendsNoAppListAndGrantedLocationGoesWithPageViews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and a simulated fix come before setup2 so the following page view can carry
        // coordinates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.25);
        fix.setLongitude(21.0);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        await(0, "LOAD", "App_ID", app.getSharedPreferences("IwaSdkAppInfo", 0).getString("app_device_id", null));
        int from = StandIns.collector.messages.size();

        // Set up again after start-up has already sent the app list, so the assertion below
        // expects this LOAD to leave App_List out.
        IwaTracker.INSTANCE.setup2(app, "Obretor");
        IwaTracker.INSTANCE.pageView("tracker_location_page");

        JsonObject load = await(from, "LOAD", "App_Name", "Obretor");
        assertFalse(load.has("App_List"));
        JsonObject page = await(from, "PAGE_VIEW", "Page_Name", "tracker_location_page");
        // Coordinates travel as whole millionths of a degree: 52.25 becomes 52,250,000 and 21.0
        // becomes 21,000,000.
        assertEquals(52_250_000, page.get("Latitude").getAsInt());
        assertEquals(21_000_000, page.get("Longitude").getAsInt());
    }

    @Test
    public void returnFromBackgroundSendsThePageViewAgainAsContinued() throws Exception {
        IwaTracker.INSTANCE.pageView("tracker_background_page");
        await(0, "PAGE_VIEW", "Page_Name", "tracker_background_page");
        int from = StandIns.collector.messages.size();

        IwaTracker.INSTANCE.appState.pause(1);
        // Moving the pause time a second back gives the resume a real stretch spent in the
        // background, after which it resends the current page view with Continue set to 1.
        IwaTracker.INSTANCE.appState.lastPauseMillis -= 1000; // paused a second ago
        IwaTracker.INSTANCE.appState.resume(1);

        assertEquals(1, await(from, "PAGE_VIEW", "Page_Name", "tracker_background_page").get("Continue").getAsInt());
    }

    /** Waits for a message of the type, received since index from, whose field has the value. */
    public static JsonObject await(int from, String type, String field, String value) throws InterruptedException {
        AtomicReference<JsonObject> found = new AtomicReference<>();
        StandIns.waitUntil(() -> {
            // Every poll rescans all messages from the index, so a match is found whatever arrived
            // before or between.
            for (String text : StandIns.messagesFrom(from)) {
                JsonObject message = JsonParser.parseString(text).getAsJsonObject();
                // Type and field value must both match, which tells apart several LOAD or
                // PAGE_VIEW messages in the same list.
                if (type.equals(message.get("Msg_Type").getAsString()) && message.has(field)
                        && value.equals(message.get(field).getAsString())) {
                    found.set(message);
                    return true;
                }
            }
            return false;
        });
        // Holds the first matching message in arrival order, as set by the last successful poll.
        return found.get();
    }

    /** The tracker counts a screen as in front from its resume to its pause. */
    public static void assertInFrontFromResumeToPause(ActivityController<?> screen) {
        AppState state = IwaTracker.INSTANCE.appState;
        // Comparing with the count before setup keeps the check valid whatever other screens are
        // already counted.
        int before = state.activeCount;
        // setup takes the screen through create, start and resume, so the count must be one higher
        // afterwards, and pause alone must bring it back.
        screen.setup();
        assertEquals(before + 1, state.activeCount);
        screen.pause();
        assertEquals(before, state.activeCount);
    }
}
