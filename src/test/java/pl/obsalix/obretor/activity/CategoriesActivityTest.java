/*
 * Drives CategoriesActivity against the StandIns backend. open starts it with the fromShops extra
 * and waits until the adapter has its items; names reads them back as category names. The first
 * test checks that ALL comes first, picks a row and checks the result code and the choice stored
 * in the OfferRepository singleton. The second shows that opening from the shops page lists a
 * category the other mode hides.
 */
package pl.obsalix.obretor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.analytics.IwaTrackerTest;
import app.offers.OfferRepository;
import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.CategoryRowView;
import testsupport.StandIns;
import ui.Category;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /**
     * The list loads asynchronously, so callers get the activity only once the adapter's items are
     * set.
     */
    private static CategoriesActivity open(boolean fromShops) throws Exception {
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class,
                new Intent().putExtra("fromShops", fromShops)).setup().get();
        StandIns.waitUntil(() -> activity.adapter.items != null);
        return activity;
    }

    /**
     * Each item is cast to Category, so any other item type throws ClassCastException.
     */
    private static List<String> names(CategoriesActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object item : activity.adapter.items) names.add(((Category) item).getName());
        return names;
    }

    @Test
    public void listsCategoriesWithAllFirstAndReturnsThePickedOne() throws Exception {
        CategoriesActivity activity = open(false);
        // assertSame checks identity: the first item must be the ALL constant itself, not an equal
        // copy.
        assertSame(Category.ALL, activity.adapter.items.get(0));
        // in the stand-in's order; Pharmacies has no current paper there, so it is hidden here
        assertEquals(Arrays.asList("Groceries", "Electronics", "Home and garden"),
                names(activity).subList(1, names(activity).size()));

        // Rows are bound through getView with no view to reuse; a row without R.id.root yields
        // null and is skipped, and the loop stops at the first match. If no row matches, groceries
        // stays null and the click below fails the test.
        CategoryRowView groceries = null;
        for (int i = 0; i < activity.adapter.getCount() && groceries == null; i++) {
            CategoryRowView row = activity.adapter.getView(i, null, activity.categoriesList).findViewById(R.id.root);
            if (row != null && "Groceries".equals(row.category.getName())) groceries = row;
        }
        groceries.performClick();
        // The pick finishes the activity, which may happen after the click returns, so the check
        // polls isFinishing.
        StandIns.waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The choice is read back from the repository singleton, not from a result intent.
        assertEquals("Groceries", OfferRepository.getInstance(activity).selectedCategory.getName());
        assertTrue(OfferRepository.getInstance(activity).filterState.isActive());
        OfferRepository.getInstance(activity).setFilterCategory(null); // the repository outlives this test
    }

    @Test
    public void showsEmptyCategoriesFromTheShopsPage() throws Exception {
        // With fromShops set, Pharmacies, which has no current paper, is listed.
        assertTrue(names(open(true)).contains("Pharmacies"));
    }

    @Test
    public void resumeAndPauseReachTheTrackerAsStartAndStop() {
        IwaTrackerTest.assertInFrontFromResumeToPause(Robolectric.buildActivity(CategoriesActivity.class));
    }
}
