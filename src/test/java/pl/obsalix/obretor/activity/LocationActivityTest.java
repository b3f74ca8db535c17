/*
 * Covers LocationActivity's grant and refusal paths and its tracker calls. AddressGeocoder,
 * registered for the whole class through @Config, answers every geocoding request with one fixed
 * address, so the granted test can wait for that text. State that lives outside each test's fresh
 * Android environment is reset around each test: the saved position and first-launch flag in the
 * AppPreferences singleton, and the static MobileServicesBridge.serviceType. The granted test
 * feeds a GPS fix through the shadow LocationManager; the refused test answers the permission
 * request by hand.
 */
package pl.obsalix.obretor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import app.analytics.IwaTrackerTest;
import app.offers.AppPreferences;
import mobileservices.MobileServiceType;
import mobileservices.MobileServicesBridge;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationActivityTest.AddressGeocoder.class)
public class LocationActivityTest {

    /** The device's geocoder: one address for any position (ShadowGeocoder is set per instance, and the helper makes its own). */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        /**
         * Replaces the listener-based getFromLocation, which ignores the coordinates and
         * maxResults and calls onGeocode at once with a single address.
         */
        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "1 Market Square, Krakow");
            listener.onGeocode(Collections.singletonList(address));
        }
    }

    /**
     * Saved per test instance and written back in restoreChoice, since the granted test switches
     * the static to HMS.
     */
    private final MobileServiceType chosen = MobileServicesBridge.serviceType;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /** AppPreferences is a singleton that outlives the per-test preferences: no saved position before or after. */
    @Before
    @After
    public void noSavedPosition() {
        // commit writes synchronously, so the keys are gone before the test body or the next test
        // reads them.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit()
                .remove("LOCATION_LATITUDE").remove("LOCATION_LONGITUDE").remove("IS_APP_HAS_ALREADY_BEEN_STARTED").commit();
    }

    @After
    public void restoreChoice() {
        MobileServicesBridge.serviceType = chosen;
    }

    /** On HMS (the Play services location API is missing under Robolectric) the fix comes from the device's GPS provider. */
    @Test
    public void grantedShowsTheAddressAndSavesThePosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before setup, so the activity sees the permission as already given when it
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MobileServicesBridge.serviceType = MobileServiceType.HMS;
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(50.0617);
        fix.setLongitude(19.9373);
        fix.setTime(System.currentTimeMillis());
        // The shadow LocationManager hands the fix to listeners registered for the GPS provider.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        // getText returns a CharSequence, hence contentEquals; the geocoded address appears only
        // after the fix is handled.
        StandIns.waitUntil(() -> "1 Market Square, Krakow".contentEquals(activity.tvAddress.getText()));
        AppPreferences prefs = AppPreferences.getInstance(app);
        // The position is stored as a float; 50.0617 narrowed to float equals the literal
        // 50.0617f, so a delta of 0 holds.
        assertEquals(50.0617f, prefs.prefs.getFloat("LOCATION_LATITUDE", 0f), 0f);
        assertEquals(19.9373f, prefs.prefs.getFloat("LOCATION_LONGITUDE", 0f), 0f);
    }

    @Test
    public void refusedGoesOnToTheMainScreenWithoutAPosition() {
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class).setup();
        LocationActivity activity = controller.get();
        activity.buttonConfirm.performClick();
        // The confirm click records a permission request; its request code and permissions are
        // sent back with one denial.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});

        // After a denial the activity starts MainActivity and finishes itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The activity is taken through pause, stop and destroy before the preferences are read.
        controller.pause().stop().destroy();
        AppPreferences prefs = AppPreferences.getInstance(activity);
        assertFalse(prefs.prefs.contains("LOCATION_LATITUDE"));
        // noSavedPosition removed the started flag, so a false here means this run set it.
        assertFalse(prefs.isFirstLaunch());
    }

    @Test
    public void resumeAndPauseReachTheTrackerAsStartAndStop() {
        IwaTrackerTest.assertInFrontFromResumeToPause(Robolectric.buildActivity(LocationActivity.class));
    }
}
