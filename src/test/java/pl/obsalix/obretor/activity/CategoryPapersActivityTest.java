/*
 * Checks paging in CategoryPapersActivity. The Groceries category is fetched through
 * OfferRepository.loadCategories and passed as an extra. The test checks the first pack of 20
 * papers and the more flag, then binds every row with scrollToEnd and waits until the list holds
 * all 27 distinct papers. paperIds and scrollToEnd are package-level so other tests can use them.
 */
package pl.obsalix.obretor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.content.Issue;
import app.offers.OfferRepository;
import pl.obsalix.obretor.views.adapters.base.BasePapersAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import testsupport.StandIns;
import ui.Category;

@RunWith(RobolectricTestRunner.class)
public class CategoryPapersActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /** Papers the list holds, in order. */
    static List<Integer> paperIds(BasePapersAdapter<?> adapter) {
        List<Integer> ids = new ArrayList<>();
        for (Object paper : adapter.items) ids.add(((Issue) paper).getId());
        return ids;
    }

    /** Binds every row of the list as the list view does while it is scrolled to its end. */
    static void scrollToEnd(BasePapersAdapter<?> adapter) {
        // getView with no view to reuse builds a fresh row each time, and adapter.listView stands
        // as the parent.
        for (int i = 0; i < adapter.getCount(); i++) adapter.getView(i, null, adapter.listView);
    }

    @Test
    public void loadsTheCategoryPapersAndTheNextPackAtTheEnd() throws Exception {
        // The anonymous callback can only capture effectively final locals, so it writes into this
        // one-slot array.
        Category[] groceries = new Category[1];
        OfferRepository.getInstance(RuntimeEnvironment.getApplication()).loadCategories(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                // Only id 1 is kept; if the response holds no such category the slot stays null
                // and the wait below never ends.
                for (Category category : response.body()) if (category.getId() == 1) groceries[0] = category;
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
            }
        });
        StandIns.waitUntil(() -> groceries[0] != null);

        CategoryPapersActivity activity = Robolectric.buildActivity(CategoryPapersActivity.class,
                new Intent().putExtra("category", groceries[0])).setup().get();
        // Both the adapter and its items are set asynchronously, so the wait needs both non-null.
        StandIns.waitUntil(() -> activity.adapter != null && activity.adapter.items != null);
        assertEquals("Groceries", activity.categoryName.getText().toString());
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        assertEquals(20, activity.adapter.items.size());
        // 20 of 27 papers loaded, so the adapter must still expect a next pack.
        assertTrue(activity.adapter.hasMore);

        scrollToEnd(activity.adapter);
        // 27 current papers in category 1 (stubs/backend/data)
        StandIns.waitUntil(() -> activity.adapter.items.size() == 27);
        // 27 distinct ids for a list of 27 means the second pack, the 7 remaining papers, repeats
        // none of the first 20.
        assertEquals(27, new HashSet<>(paperIds(activity.adapter)).size());
    }
}
