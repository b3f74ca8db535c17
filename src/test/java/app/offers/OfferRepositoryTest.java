/*
 * Drives OfferRepository against the backend started by StandIns. It checks which API calls a load
 * chains, how papers are paged, how errors are reported, that favourites and read papers persist
 * across repositories, the shopping-list table and the category filter. Loads answer through
 * Answer, whose body() blocks until a response or a failure arrives. apiPathsSince reads the
 * backend's request log to see which endpoints were hit. drain waits on the repository's database
 * executor, so writes queued there are done before a new repository reads them.
 */
package app.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.content.Issue;
import database.Link;
import events.FilterChangedEvent;
import model.GeoPoint;
import pl.obsalix.obretor.utils.ErrorUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import shops.CategoryPaper;
import storage.ShoppingListListener;
import tasks.InsertTask;
import testsupport.StandIns;
import ui.Category;

@RunWith(RobolectricTestRunner.class)
public class OfferRepositoryTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /** Keeps the one answer of a call. */
    static final class Answer<T> implements Callback<T> {
        Response<T> response;
        Throwable failure;

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            this.response = response;
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            failure = t;
        }

        T body() throws InterruptedException {
            StandIns.waitUntil(() -> response != null || failure != null);
            if (failure != null) throw new AssertionError(failure);
            return response.body();
        }
    }

    private static List<Integer> ids(List<Issue> papers) {
        List<Integer> ids = new ArrayList<>();
        for (Issue paper : papers) ids.add(paper.getId());
        return ids;
    }

    /**
     * Keeps only GET requests under /v4/ and strips the eight-character "GET /v4/" prefix and any
     * query. For example, "GET /v4/settings?x=1" becomes "settings".
     */
    private static List<String> apiPathsSince(int from) {
        List<String> out = new ArrayList<>();
        for (String request : StandIns.backend.requests.subList(from, StandIns.backend.requests.size())) {
            if (request.startsWith("GET /v4/")) out.add(request.substring(8).split("\\?")[0]);
        }
        return out;
    }

    private static void drain(OfferRepository repository) throws Exception {
        // Waits on an empty task submitted after the earlier database work; the tests rely on it
        // finishing only after that work.
        repository.dbHelper.executor.submit(() -> { }).get();
    }

    @Test
    public void firstShopLoadChainsCategoriesThenSettingsAndLaterLoadsDoNot() throws Exception {
        OfferRepository repository = new OfferRepository(context);
        int before = StandIns.backend.requests.size();
        Answer<List<CategoryPaper>> first = new Answer<>();
        repository.loadShopCenters(first, true);

        assertEquals(6, first.body().size());
        // The first load fetches the contractors, then the categories, then the settings, in that
        // order.
        assertEquals(Arrays.asList("contractors", "categories", "settings"), apiPathsSince(before));
        assertTrue(repository.categoriesLoaded);
        assertEquals(4, repository.categoriesById.size());
        assertSame(Category.ALL, repository.selectedCategory);
        assertEquals(27 + 2 + 2, Category.ALL.getPaperCount());
        assertTrue(repository.settings.getMainFullscreen().getEnabled());
        assertEquals("GreenGrocer", repository.shopCentersById.get(12).getName());

        before = StandIns.backend.requests.size();
        Answer<List<CategoryPaper>> again = new Answer<>();
        repository.loadShopCenters(again, true);
        assertEquals(6, again.body().size());
        // Once categories are loaded, a later load asks only for the contractors.
        assertEquals(Arrays.asList("contractors"), apiPathsSince(before));
    }

    @Test
    public void categoryPapersComeInPacksEachWithItsShop() throws Exception {
        OfferRepository repository = new OfferRepository(context);
        Answer<List<Issue>> head = new Answer<>();
        repository.loadHeadCategoryPapers(head, 1);
        List<Issue> first = head.body();
        assertEquals(20, first.size());
        // no shop is cached yet: each paper's shop is fetched on the way
        for (Issue paper : first) assertEquals(paper.getShopId(), paper.progressTracker.getId());

        Answer<List<Issue>> next = new Answer<>();
        // The next page is asked for after the id of the last paper of the first page, which holds
        // 20 papers at indexes 0 to 19.
        repository.loadNextCategoryPapers(next, 1, first.get(19).getId());
        assertEquals(Arrays.asList(127, 128, 129, 130, 131, 132, 133), ids(next.body()));
        assertEquals("GreenGrocer", next.body().get(0).progressTracker.getName());
    }

    @Test
    public void currentPapersNearALocationAndOnePaper() throws Exception {
        OfferRepository repository = new OfferRepository(context);
        Answer<List<Issue>> near = new Answer<>();
        // at the GreenGrocer store in Krakow
        repository.loadHeadActualPapers(near, new GeoPoint(50.05, 19.95, 2));
        assertEquals(20, near.body().size());
        assertEquals(12, near.body().get(0).getShopId());

        Answer<Issue> one = new Answer<>();
        repository.loadPapers(one, 101);
        assertEquals(11, one.body().getShopId());
        assertEquals(4, one.body().getPageCount());
    }

    @Test
    public void anHttpErrorOrAnEmptyAnswerReachesTheFailureCallback() throws Exception {
        Answer<CategoryPaper> shop = new Answer<>();
        // Id 999 is unknown to the backend, which answers 404 with a JSON error body.
        new OfferRepository(context).loadShopCenter(shop, 999);
        StandIns.waitUntil(() -> shop.failure != null || shop.response != null);
        assertNull(shop.response);
        assertTrue(shop.failure instanceof ErrorUtils.ResponseData);
        // The failure's message carries both the status code and the error body, so the check
        // passes only when both are reported.
        assertTrue(shop.failure.getMessage(), shop.failure.getMessage().contains("code = 404, body = {\"error\":\"not found\"}"));

        // a success without a body (204) is a failure too
        Answer<CategoryPaper> empty = new Answer<>();
        // notifyIfFailed returns false and passes a ResponseData failure to the callback when a
        // success carries a null body.
        assertFalse(ErrorUtils.notifyIfFailed(null, Response.success(204, (CategoryPaper) null), empty));
        assertTrue(empty.failure instanceof ErrorUtils.ResponseData);
    }

    @Test
    public void favouritesAndReadPapersSurviveANewRepository() throws Exception {
        OfferRepository repository = new OfferRepository(context);
        Answer<List<CategoryPaper>> shops = new Answer<>();
        repository.loadShopCenters(shops, true);
        shops.body();
        CategoryPaper greenGrocer = repository.shopCentersById.get(12);
        Category electronics = repository.getCategoryById(2);
        assertTrue(greenGrocer.isNew);
        repository.addFavoriteShop(greenGrocer);
        repository.addFavoriteCategory(electronics);
        // what PaperReaderActivity does on the first read of the shop's paper
        repository.dbHelper.executor.execute(new InsertTask(repository.dbHelper, greenGrocer.getPaperId()));
        assertEquals(Arrays.asList(greenGrocer), repository.favoriteShopCenters);
        // Drains before reopening, so the favourites and the read mark are written before a new
        // repository loads them.
        drain(repository);

        OfferRepository reopened = new OfferRepository(context);
        Answer<List<CategoryPaper>> again = new Answer<>();
        reopened.loadShopCenters(again, true);
        again.body();
        assertTrue(reopened.shopCentersById.get(12).favorite);
        // Once its paper has been read, the shop is no longer new when it is loaded again.
        assertFalse(reopened.shopCentersById.get(12).isNew);
        assertTrue(reopened.getCategoryById(2).favorite);
        assertEquals(Arrays.asList(reopened.getCategoryById(2)), reopened.favoriteCategories);
        Answer<CategoryPaper> one = new Answer<>();
        reopened.loadShopCenter(one, 12);
        // A single-shop load also applies the saved favourite flag.
        assertTrue(one.body().favorite);

        reopened.removeFavoriteShop(reopened.shopCentersById.get(12));
        reopened.removeFavoriteCategory(reopened.getCategoryById(2));
        drain(reopened);
        OfferRepository third = new OfferRepository(context);
        assertEquals(0, third.favoriteShopIds.size());
        assertEquals(0, third.favoriteCategoryIds.size());
        // readPaperIds maps each read paper id to itself.
        assertEquals(greenGrocer.getPaperId(), third.readPaperIds.get(greenGrocer.getPaperId()));
    }

    private static Link item(String title) {
        // Builds a shopping-list Link in which only the title varies between calls.
        return new Link(null, title, 11, "FreshMart", null, null, null, 101, 1, 0, 0.5f, 0.5f, false);
    }

    /**
     * Orders the items by sortIndex and appends "*" to bought ones, so each assertion shows
     * position and bought state together.
     */
    private static List<String> byPosition(OfferRepository repository) {
        List<Link> items = repository.getShoppingList();
        items.sort((a, b) -> Integer.compare(a.sortIndex, b.sortIndex));
        List<String> out = new ArrayList<>();
        for (Link link : items) out.add(link.title + (link.bought ? "*" : ""));
        return out;
    }

    @Test
    public void shoppingListTableKeepsOrderCountAndTellsItsListener() {
        OfferRepository repository = new OfferRepository(context);
        List<String> heard = new ArrayList<>();
        repository.listener = new ShoppingListListener() {
            @Override
            public void onShoppingListChanged() {
                heard.add("changed");
            }
        };
        repository.addShoppingListItem(item("milk"));
        repository.addShoppingListItem(item("eggs"));
        repository.addShoppingListItem(item("tea"));
        // Each added item takes the first position, so the last one added comes first.
        assertEquals(Arrays.asList("tea", "eggs", "milk"), byPosition(repository));
        // getShoppingList does not follow sortIndex: its index 0 is milk, the first added, and
        // index 1 is eggs.
        int milk = repository.getShoppingList().get(0).id;
        int eggs = repository.getShoppingList().get(1).id;

        repository.renameShoppingListItem(milk, "oat milk");
        // Renaming to an empty string leaves the title unchanged, as the next assertion shows.
        repository.renameShoppingListItem(eggs, "");
        repository.setItemBought(eggs, true);
        // A bought item moves to the end, and shoppingListCount counts only the items not bought:
        // 3 items minus 1 gives 2.
        assertEquals(Arrays.asList("tea", "oat milk", "eggs*"), byPosition(repository));
        assertEquals(2, repository.shoppingListCount);
        repository.setItemBought(eggs, false);
        // Unmarking an item as bought puts it back at the first position.
        assertEquals(Arrays.asList("eggs", "tea", "oat milk"), byPosition(repository));

        repository.setItemBought(milk, true);
        repository.removeShoppingListItem(milk);
        repository.removeShoppingListItem(eggs);
        assertEquals(Arrays.asList("tea"), byPosition(repository));
        // Only "tea" is left unbought, so the count is 1.
        assertEquals(1, repository.shoppingListCount);
        Link undone = item("oat milk");
        undone.bought = true;
        // the snackbar's undo puts the removed bought item back
        repository.addShoppingListItem(undone);
        // The re-added bought item goes first while the count stays 1, because bought items are
        // not counted.
        assertEquals(Arrays.asList("oat milk*", "tea"), byPosition(repository));
        assertEquals(1, repository.shoppingListCount);
        // The count is also rebuilt by a new repository reading the same table.
        assertEquals(1, new OfferRepository(context).shoppingListCount);
        // four adds, three bought toggles, two removes; renames are silent
        assertEquals(9, heard.size());
    }

    /**
     * EventBus requires a public subscriber method; each event it receives is kept in order.
     */
    public static final class FilterEvents {
        final List<FilterChangedEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(FilterChangedEvent event) {
            seen.add(event);
        }
    }

    @Test
    public void theCategoryFilterIsSetAndClearedWithAnEvent() throws Exception {
        OfferRepository repository = new OfferRepository(context);
        Answer<List<CategoryPaper>> shops = new Answer<>();
        repository.loadShopCenters(shops, true);
        shops.body();
        Category electronics = repository.getCategoryById(2);
        FilterEvents events = new FilterEvents();
        EventBus.getDefault().register(events);
        try {
            repository.setFilterCategory(electronics);
            assertTrue(repository.filterState.isActive());
            assertSame(electronics, repository.selectedCategory);
            assertTrue(repository.filterState.matches(repository.shopCentersById.get(13)));
            // Shop 13 belongs to the electronics category and shop 11 does not.
            assertFalse(repository.filterState.matches(repository.shopCentersById.get(11)));

            repository.setFilterCategory(null);
            assertFalse(repository.filterState.isActive());
            assertSame(Category.ALL, repository.selectedCategory);
            // Setting and clearing the filter each post one event, and the second carries the
            // repository's own filterState object.
            assertEquals(2, events.seen.size());
            assertSame(repository.filterState, events.seen.get(1).filter);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
