package pl.obsalix.obretor.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.offers.OfferRepository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import shops.CategoryPaper;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ShopCenterPapersActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    private static ShopCenterPapersActivity open(Intent intent) throws Exception {
        ShopCenterPapersActivity activity = Robolectric.buildActivity(ShopCenterPapersActivity.class, intent).setup().get();
        StandIns.waitUntil(() -> activity.adapter != null && activity.adapter.items != null);
        assertEquals(View.GONE, activity.progressDialog.getVisibility());
        return activity;
    }

    @Test
    public void loadsTheShopPapersByNameByIdAndByShop() throws Exception {
        ShopCenterPapersActivity byName = open(new Intent().putExtra("shopingCenterName", "freshmart"));
        assertEquals("FreshMart", byName.shopName.getText().toString());
        // FreshMart (11) has papers 101 and 102 current in stubs/backend/data
        assertEquals(Arrays.asList(101, 102), CategoryPapersActivityTest.paperIds(byName.adapter));

        ShopCenterPapersActivity byId = open(new Intent().putExtra("shopingCenterId", 13));
        assertEquals("Volt", byId.shopName.getText().toString());
        assertEquals(Arrays.asList(104), CategoryPapersActivityTest.paperIds(byId.adapter));

        CategoryPaper[] homeBase = new CategoryPaper[1];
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
        ShopCenterPapersActivity byShop = open(new Intent().putExtra("shopingCenter", homeBase[0]));
        assertEquals("HomeBase", byShop.shopName.getText().toString());
        assertEquals(Arrays.asList(107), CategoryPapersActivityTest.paperIds(byShop.adapter));
    }

    @Test
    public void keepsTheFavouriteShop() throws Exception {
        ShopCenterPapersActivity activity = open(new Intent().putExtra("shopingCenterId", 12));
        boolean before = activity.shopCenter.favorite;
        activity.favorite.performClick();
        assertEquals(!before, activity.shopCenter.favorite);

        // written to the database: a repository built afresh on it (the singleton's context: it outlives
        // the Application of the test that made it) reads it back
        Context context = OfferRepository.getInstance(activity).context;
        StandIns.waitUntil(() -> (new OfferRepository(context).favoriteShopIds.get(12) != 0) != before);
    }
}
