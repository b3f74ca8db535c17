package ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.offers.AppPreferences;
import app.offers.OfferRepository;
import model.GeoPoint;
import obretor.ApiClient;
import panels.NearestShop;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class LocationPermissionManagerTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /** A shop's stores are asked for with the saved position (as the reader's info panel does): nearest first, file order without one. */
    @Test
    public void nearestStoresUseTheSavedPosition() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = AppPreferences.getInstance(app).prefs;
        prefs.edit().remove("LOCATION_LATITUDE").remove("LOCATION_LONGITUDE").commit();
        GeoPoint none = LocationPermissionManager.loadSavedLocation(app);
        assertNull(none.first);
        assertEquals("FreshMart Centre", nearestStores(app, none).get(0).getName());

        // Saved in Warsaw by the last fix.
        prefs.edit().putFloat("LOCATION_LATITUDE", 52.23f).putFloat("LOCATION_LONGITUDE", 21.01f).commit();
        GeoPoint saved = LocationPermissionManager.loadSavedLocation(app);
        assertEquals(2, saved.source);
        assertEquals("FreshMart Warsaw", nearestStores(app, saved).get(0).getName());
    }

    /** AppPreferences is a singleton that outlives the per-test preferences: leave no saved position behind. */
    @After
    public void noSavedPosition() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit()
                .remove("LOCATION_LATITUDE").remove("LOCATION_LONGITUDE").commit();
    }

    private static List<NearestShop> nearestStores(Context context, GeoPoint position) throws Exception {
        return OfferRepository.getInstance(context).api.service
                .getNearestShops(11, ApiClient.DEFAULT_VALUE.value, position.first, position.second).execute().body();
    }
}
