/*
 * Runs ShopCenterPapersActivity under Robolectric against StandIns. It opens the screen by shop
 * name, by id and with a CategoryPaper extra, and checks the paper list, the favourite toggle, the
 * info panel's store list and the navigation dialog to the map. open() waits for the adapter's
 * items and then requires the progress view to be gone. Two tests switch
 * MobileServicesBridge.serviceType to HMS and feed a GPS fix through the shadow LocationManager.
 * The static service type and the saved position both outlive a test, so restoreChoice puts them
 * back after each test.
 */
package pl.obsalix.obretor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.offers.AppPreferences;
import app.offers.OfferRepository;
import mobileservices.MobileServiceType;
import mobileservices.MobileServicesBridge;
import navigation.MapOpenEvent;
import panels.NearestShop;
import pl.obsalix.obretor.views.NavigationObretorDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import shops.CategoryPaper;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ShopCenterPapersActivityTest {

    /**
     * Read as each test instance is built, before the test body runs, so restoreChoice restores
     * the type that was chosen at start-up.
     */
    private final MobileServiceType chosen = MobileServicesBridge.serviceType;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /** AppPreferences is a singleton that outlives the per-test preferences: leave no saved position behind. */
    @After
    public void restoreChoice() {
        MobileServicesBridge.serviceType = chosen;
        // commit writes synchronously, so the next test finds neither key in the preferences.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit()
                .remove("LOCATION_LATITUDE").remove("LOCATION_LONGITUDE").commit();
    }

    private static ShopCenterPapersActivity open(Intent intent) throws Exception {
        ShopCenterPapersActivity activity = Robolectric.buildActivity(ShopCenterPapersActivity.class, intent).setup().get();
        StandIns.waitUntil(() -> activity.adapter != null && activity.adapter.items != null);
        assertEquals(View.GONE, activity.progressDialog.getVisibility());
        return activity;
    }

    @Test
    public void loadsTheShopPapersByNameByIdAndByShop() throws Exception {
        // The lower-case name resolves to the shop whose display name is capitalised.
        ShopCenterPapersActivity byName = open(new Intent().putExtra("shopingCenterName", "freshmart"));
        assertEquals("FreshMart", byName.shopName.getText().toString());
        // FreshMart (11) has papers 101 and 102 current in stubs/backend/data
        assertEquals(Arrays.asList(101, 102), CategoryPapersActivityTest.paperIds(byName.adapter));

        ShopCenterPapersActivity byId = open(new Intent().putExtra("shopingCenterId", 13));
        assertEquals("Volt", byId.shopName.getText().toString());
        assertEquals(Arrays.asList(104), CategoryPapersActivityTest.paperIds(byId.adapter));

        CategoryPaper[] homeBase = new CategoryPaper[1];
        // loadShopCenters answers through a Retrofit Callback. The array carries the shop with id
        // 15 out of onResponse, while onFailure leaves it null and the wait keeps polling.
        OfferRepository.getInstance(byId).loadShopCenters(new Callback<List<CategoryPaper>>() {
            @Override
            public void onResponse(Call<List<CategoryPaper>> call, Response<List<CategoryPaper>> response) {
                for (CategoryPaper shop : response.body()) if (shop.getId() == 15) homeBase[0] = shop;
            }

            @Override
            public void onFailure(Call<List<CategoryPaper>> call, Throwable t) {
            }
        }, false);
        StandIns.waitUntil(() -> homeBase[0] != null);
        // The CategoryPaper is passed whole as the shopingCenter extra.
        ShopCenterPapersActivity byShop = open(new Intent().putExtra("shopingCenter", homeBase[0]));
        assertEquals("HomeBase", byShop.shopName.getText().toString());
        assertEquals(Arrays.asList(107), CategoryPapersActivityTest.paperIds(byShop.adapter));
    }

    @Test
    public void keepsTheFavouriteShop() throws Exception {
        ShopCenterPapersActivity activity = open(new Intent().putExtra("shopingCenterId", 12));
        // The current state is recorded first, so the test holds whichever way shop 12 starts.
        boolean before = activity.shopCenter.favorite;
        activity.favorite.performClick();
        assertEquals(!before, activity.shopCenter.favorite);

        // written to the database: a repository built afresh on it (the singleton's context: it outlives
        // the Application of the test that made it) reads it back
        Context context = OfferRepository.getInstance(activity).context;
        // The wait compares the stored flag with the state before the click, so it ends once the
        // flip has been written.
        StandIns.waitUntil(() -> (new OfferRepository(context).favoriteShopIds.get(12) != 0) != before);
    }

    /**
     * FreshMart's screen on HMS (as on a Huawei device: the fix comes from the device's GPS provider), with a fix
     * in Warsaw for which the device's geocoder has no address; waits for the info panel's list of stores.
     */
    private static ShopCenterPapersActivity storesNearAPositionWithoutAnAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The service type must be HMS before the screen opens, and the fix is simulated only once
        // the screen is up.
        MobileServicesBridge.serviceType = MobileServiceType.HMS;
        ShopCenterPapersActivity activity = open(new Intent().putExtra("shopingCenterId", 11));
        Location warsaw = new Location(LocationManager.GPS_PROVIDER);
        warsaw.setLatitude(52.23);
        warsaw.setLongitude(21.01);
        // Stamping the fix with the current time makes it a fresh position.
        warsaw.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(warsaw);
        StandIns.waitUntil(() -> activity.paperInfoView.listShops.getAdapter() != null);
        return activity;
    }

    @Test
    public void infoPanelListsTheStoresNearestFirstWithoutAnAddress() throws Exception {
        ShopCenterPapersActivity activity = storesNearAPositionWithoutAnAddress();
        // The helper found no address for the fix, yet the store list still appears.
        assertNull(activity.locationManager.helper.address);
        assertEquals(View.VISIBLE, activity.paperInfoView.containerNearestShops.getVisibility());
        assertEquals("Sklepy FreshMart w okolicy", activity.paperInfoView.listTitle.getText().toString());
        ListView stores = activity.paperInfoView.listShops;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < stores.getAdapter().getCount(); i++) {
            names.add(((TextView) stores.getAdapter().getView(i, null, stores).findViewById(android.R.id.text1)).getText().toString());
        }
        // The stores are ordered by distance from 52.23, 21.01, nearest first.
        assertEquals(Arrays.asList("FreshMart Warsaw", "FreshMart North", "FreshMart Centre"), names);
    }

    @Test
    public void aTappedStoreOpensTheNavigationDialogWhoseNavigateStartsTheMap() throws Exception {
        ShopCenterPapersActivity activity = storesNearAPositionWithoutAnAddress();
        ListView stores = activity.paperInfoView.listShops;
        // Position 1 is the second row, the store whose coordinates appear in the expected map
        // URI.
        stores.performItemClick(stores.getAdapter().getView(1, null, stores), 1, 1);
        ShadowLooper.idleMainLooper();
        // The dialog is looked up by its fragment tag after the looper has run the click's posted
        // work.
        NavigationObretorDialog dialog = (NavigationObretorDialog) activity.getSupportFragmentManager().findFragmentByTag("go_to_map_dialog");
        dialog.btnPositive.performClick();

        // The map intent is recorded on the application's shadow rather than the activity's.
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // from the saved position to the tapped store
        assertEquals("geo:52.230000,21.010000?q=50.090000,19.930000(FreshMart%20North)", map.getDataString());
    }

    @Test
    public void theNavigationDialogOutlivesARecreatedScreen() throws Exception {
        ActivityController<ShopCenterPapersActivity> screen = Robolectric.buildActivity(ShopCenterPapersActivity.class,
                new Intent().putExtra("shopingCenterId", 11)).setup();
        // Gson builds a NearestShop with only a name and coordinates.
        NearestShop store = new Gson().fromJson("{\"name\": \"FreshMart North\", \"latitude\": 50.09, \"longitude\": 19.93}", NearestShop.class);
        // Posting MapOpenEvent on the default bus opens the same dialog that a tapped row opens.
        EventBus.getDefault().post(new MapOpenEvent(store));
        ShadowLooper.idleMainLooper();

        // recreate destroys the activity and builds a new one. The dialog is looked up in the new
        // instance's fragment manager, with its destination kept.
        screen.recreate();
        NavigationObretorDialog dialog = (NavigationObretorDialog) screen.get().getSupportFragmentManager().findFragmentByTag("go_to_map_dialog");
        assertEquals("FreshMart North", dialog.destination.getName());
    }
}
