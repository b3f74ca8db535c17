/*
 * Opens MainActivity with items already in the repository, answers the consent screen, and
 * switches the bottom navigation to the shopping list. It then waits for the pager to reach that
 * page. The test adds an item and checks one, reading the cart badge after each step; the badge
 * counts only items still to buy. RodoPreferences is reset alongside the other singletons.
 */
package pl.obsalix.obretor.views.shopping_list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import app.offers.AppPreferences;
import app.offers.OfferRepository;
import app.papers.ShoppingListAdapter;
import database.Link;
import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.MainActivity;
import pl.obsalix.rodo.RodoPreferences;
import testsupport.StandIns;

/** The shopping-list page of the main screen: its list, its edit panel and the cart badge. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListViewTest {
    private MainActivity activity;
    private OfferRepository repository;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void freshSingletons() {
        OfferRepository.instance = null;
        AppPreferences.instance = null;
        RodoPreferences.instance = null;
    }

    private ShoppingListView openPage(String... titles) throws Exception {
        repository = OfferRepository.getInstance(RuntimeEnvironment.getApplication());
        for (String title : titles) {
            // Only the title is set; the other fields of the Link stay null.
            repository.addShoppingListItem(new Link(-1, title, null, null, null, null, null, null, null, 0, null, null, false));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the consent screen comes first: answer it as accepted
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        // Result OK is delivered for the intent the activity started, which is the consent screen.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        // The pager adapter exists only after the consent answer has been handled.
        StandIns.waitUntil(() -> activity.pagerAdapter != null);
        activity.bottomNavigation.setSelectedItemId(R.id.shoppingListNav);
        StandIns.waitUntil(() -> {
            // the pager scrolls to the page: time passes and each frame's draw lets it scroll on
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20));
            activity.pager.computeScroll();
            // Done once the pager has built the shopping-list page and that page's list has an
            // adapter.
            return activity.pagerAdapter.shoppingList != null
                && ((RecyclerView) activity.pagerAdapter.shoppingList.findViewCached(R.id.list)).getAdapter() != null;
        });
        return activity.pagerAdapter.shoppingList;
    }

    private static ShoppingListAdapter adapter(ShoppingListView page) {
        return (ShoppingListAdapter) ((RecyclerView) page.findViewCached(R.id.list)).getAdapter();
    }

    private String badge() {
        // An empty string means no badge: the view was never made or is not attached.
        return activity.cartBadgeView == null || activity.cartBadgeView.getParent() == null ? ""
                : ((TextView) activity.cartBadgeView.findViewById(R.id.cart_badge)).getText().toString();
    }

    @Test
    public void addingAndCheckingCountInTheCartBadge() throws Exception {
        ShoppingListView page = openPage("eggs");
        // One item to buy.
        assertEquals("1", badge());
        AutoCompleteTextView field = (AutoCompleteTextView) page.findViewCached(R.id.searchAutocompleteView);
        field.setText("milk");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // Three rows: the to-buy header, "milk" and "eggs".
        StandIns.waitUntil(() -> adapter(page).getItemCount() == 3);
        assertEquals("2", badge());
        RecyclerView list = (RecyclerView) page.findViewCached(R.id.list);
        StandIns.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is "milk", the newest item. Checking it adds the bought header, giving four
        // rows.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox).performClick();
        StandIns.waitUntil(() -> adapter(page).getItemCount() == 4);
        // Back to one item to buy, since the checked item no longer counts.
        assertEquals("1", badge());
    }
}
