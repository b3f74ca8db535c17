/*
 * Drives MainActivity under Robolectric against the StandIns backend, with a fresh launch in each
 * test. launch answers the consent screen through its result callback, then until polls, moving
 * the main-looper clock 20 ms each round, until the splash is hidden or an error dialog is
 * showing. views, page and tile find the visible tiles on the pager's pages by walking the view
 * tree. Started screens are read from the shadow's queue, so clearStarted drains it before an
 * action and nextStarted takes the next intent. Singletons are dropped before each test so each
 * launch rebuilds them.
 */
package pl.obsalix.obretor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

import app.content.Issue;
import app.offers.AppPreferences;
import app.offers.OfferRepository;
import app.papers.ActualPapersAdapter;
import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.CategoryRowView;
import pl.obsalix.obretor.views.ShopingCenterTileView;
import pl.obsalix.obretor.views.adapters.SearchAdapter;
import pl.obsalix.rodo.RodoActivity;
import pl.obsalix.rodo.RodoPreferences;
import testsupport.StandIns;

/** The main screen as the app starts it: consent screen first, then the four pages against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /** Android state is fresh per test; the app's singletons over it are dropped as a new process would. */
    @Before
    public void freshProcess() {
        // With the instances nulled, the next getInstance builds each singleton over this test's
        // Android state.
        OfferRepository.instance = null;
        AppPreferences.instance = null;
        RodoPreferences.instance = null;
    }

    /**
     * Each round advances the paused main-looper clock by 20 ms so posted and delayed work runs,
     * then checks the condition; waitUntil decides how long to keep trying.
     */
    static void until(BooleanSupplier condition) throws InterruptedException {
        StandIns.waitUntil(() -> {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Launches Main, answers the consent screen through its result callback and waits for the shops. */
    static MainActivity launch(Intent intent) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        // Main starts the consent screen for a result first; delivering RESULT_OK by hand stands
        // for the user accepting.
        ShadowActivity.IntentForResult consent = shadow.getNextStartedActivityForResult();
        assertEquals(RodoActivity.class.getName(), consent.intent.getComponent().getClassName());
        shadow.receiveResult(consent.intent, Activity.RESULT_OK, null);
        // The dialog branch lets the failed-load test get the activity while the splash is still
        // visible.
        until(() -> activity.splashLayout.getVisibility() == View.GONE || !activity.dialogs.isEmpty());
        return activity;
    }

    static MainActivity launch() throws InterruptedException {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Depth-first, the root before its children; a view inside a hidden parent is not shown, so it
     * is skipped though the walk still visits it.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** The pager's page view of the given tile adapter (instantiateItem tags each page with it). */
    static View page(MainActivity activity, Object adapter) {
        for (int i = 0; i < activity.pager.getChildCount(); i++) {
            if (activity.pager.getChildAt(i).getTag() == adapter) return activity.pager.getChildAt(i);
        }
        return null;
    }

    /**
     * The walk is repeated on each round because rows bind asynchronously; with several matches
     * the last one found wins.
     */
    static ShopingCenterTileView tile(View page, String name) throws InterruptedException {
        ShopingCenterTileView[] found = new ShopingCenterTileView[1];
        until(() -> {
            for (ShopingCenterTileView t : views(page, ShopingCenterTileView.class)) {
                if (t.name.getText().toString().equals(name)) found[0] = t;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static Intent nextStarted(MainActivity activity) {
        // getNextStartedActivity takes the intent off the queue, so each intent can be read only
        // once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /**
     * The empty loop body drains the queue so later reads see only screens started after this
     * point.
     */
    static void clearStarted(MainActivity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) ;
    }

    @Test
    public void startUpShowsTheStandInShops() throws Exception {
        MainActivity activity = launch();
        assertEquals(0, activity.pager.getCurrentItem());
        assertEquals(R.id.shopsNav, activity.bottomNavigation.getSelectedItemId());
        View shops = page(activity, activity.pagerAdapter.shopCentersAdapter);
        // FreshMart's tile shows its paper count, lowercased before comparison.
        assertEquals("2 gazetki", tile(shops, "FreshMart").paperCount.getText().toString().toLowerCase());
        // Finding the tile is the check: tile keeps polling until Garden World is shown.
        tile(shops, "Garden World");
    }

    /** Taps the header of the shops page, picks the named row on the categories screen and returns its result. */
    static void filterShops(MainActivity activity, String category) throws Exception {
        // Drained first so the header click's request is the next queued for-result intent.
        clearStarted(activity);
        activity.pagerAdapter.shopCentersAdapter.categoryHeaderHolder.view.performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CategoriesActivity.class.getName(), open.intent.getComponent().getClassName());
        // The categories screen is built by hand from the captured intent, since Robolectric does
        // not start it.
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class, open.intent).setup().get();
        until(() -> categories.adapter.items != null);
        for (int i = 0; i < categories.adapter.getCount(); i++) {
            CategoryRowView row = categories.adapter.getView(i, null, categories.categoriesList).findViewById(R.id.root);
            // Every row whose name matches is clicked, not only the first.
            if (row != null && row.category.getName().equals(category)) row.performClick();
        }
        until(categories::isFinishing);
        // Only the result code is passed back to Main, with no data intent.
        shadowOf(activity).receiveResult(open.intent, shadowOf(categories).getResultCode(), null);
    }

    static List<String> shopNames(View page) {
        List<String> names = new ArrayList<>();
        for (ShopingCenterTileView t : views(page, ShopingCenterTileView.class)) names.add(t.name.getText().toString());
        return names;
    }

    @Test
    public void categoryHeaderFiltersTheShops() throws Exception {
        MainActivity activity = launch();
        View shops = page(activity, activity.pagerAdapter.shopCentersAdapter);
        View header = activity.pagerAdapter.shopCentersAdapter.categoryHeaderHolder.view;
        TextView label = header.findViewById(R.id.categoryName);
        until(() -> header.isShown() && shopNames(shops).contains("Garden World"));
        // The label text starts with a space before the category name.
        assertEquals(" Wszystkie", label.getText().toString());

        filterShops(activity, "Electronics");
        // The order of the two shops is not fixed, so both orders are accepted.
        until(() -> shopNames(shops).equals(Arrays.asList("Pixel Store", "Volt")) || shopNames(shops).equals(Arrays.asList("Volt", "Pixel Store")));
        assertEquals(" Electronics", label.getText().toString());

        // Picking the Wszystkie row brings back every shop, Garden World included.
        filterShops(activity, "Wszystkie");
        until(() -> shopNames(shops).contains("Garden World") && header.isShown());
        assertEquals(" Wszystkie", label.getText().toString());
    }

    @Test
    public void bottomNavigationShowsEachPage() throws Exception {
        MainActivity activity = launch();
        int[] items = {R.id.leafletsNav, R.id.shoppingListNav, R.id.likedNav, R.id.shopsNav};
        // Page index for each navigation item in the same order: leaflets 1, shopping list 2,
        // liked 3, and shops back to 0.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < items.length; i++) {
            activity.findViewById(items[i]).performClick();
            int shown = pages[i];
            // the pager's scroll ends in computeScroll, which a drawn frame calls on a device
            until(() -> { activity.pager.computeScroll(); return activity.pagerAdapter.currentPage == shown; });
            assertEquals(pages[i], activity.pager.getCurrentItem());
            assertEquals(items[i], activity.bottomNavigation.getSelectedItemId());
        }
        // Visiting the shopping-list page must have created its list.
        assertNotNull(activity.pagerAdapter.shoppingList);
        assertTrue(page(activity, activity.pagerAdapter.actualPapersAdapter) != null);
    }

    @Test
    public void shopTileOpensItsPapersOrTheReaderForOnePaper() throws Exception {
        MainActivity activity = launch();
        View shops = page(activity, activity.pagerAdapter.shopCentersAdapter);
        clearStarted(activity);
        tile(shops, "FreshMart").performClick();
        // A shop with two papers opens its list of papers.
        Intent papers = nextStarted(activity);
        assertEquals(ShopCenterPapersActivity.class.getName(), papers.getComponent().getClassName());
        tile(shops, "Volt").performClick();
        Intent reader = nextStarted(activity);
        // Volt opens the reader straight away, with a positive paper id.
        assertEquals(PaperReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue(reader.getIntExtra("paperId", 0) > 0);
    }

    @Test
    public void favouriteToggledOnATileShowsOnTheFavouritesPage() throws Exception {
        MainActivity activity = launch();
        View shops = page(activity, activity.pagerAdapter.shopCentersAdapter);
        // Marking HomeBase favourite on the shops page must add its tile to the favourites page.
        tile(shops, "HomeBase").favoriteIcon.performClick();
        activity.findViewById(R.id.likedNav).performClick();
        until(() -> activity.pager.getCurrentItem() == 3);
        View favourites = page(activity, activity.pagerAdapter.favouritePapersAdapter);
        tile(favourites, "HomeBase").favoriteIcon.performClick();
        // Unmarking it on the favourites page removes the last tile, so that page shows none.
        until(() -> views(favourites, ShopingCenterTileView.class).isEmpty());
    }

    @Test
    public void searchSuggestionOpensTheSearchResults() throws Exception {
        MainActivity activity = launch();
        activity.search.performClick();
        activity.searchText.setText("mil");
        SearchAdapter adapter = (SearchAdapter) activity.searchText.getAdapter();
        int[] tagRow = {-1};
        until(() -> {
            // Only rows at even positions are checked, and the last tag row found is kept.
            for (int i = 0; i < adapter.getCount(); i += 2) {
                if (adapter.getItemViewType(i) == SearchAdapter.ItemType.TAG.ordinal()) tagRow[0] = i;
            }
            return tagRow[0] >= 0;
        });
        clearStarted(activity);
        // The row is bound with a throwaway FrameLayout as parent and clicked directly.
        adapter.getView(tagRow[0], null, new android.widget.FrameLayout(activity)).performClick();
        // A condition that is always true makes until run one 20 ms looper step, so the work
        // posted by the click runs.
        until(() -> true);
        Intent results = nextStarted(activity);
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertTrue(results.getStringExtra("searchQuery").startsWith("mil"));
    }

    @Test
    public void deepLinksOpenTheirTabOrScreen() throws Exception {
        MainActivity activity = launch();
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://leaflets.example/gazetki-promocyjne/")));
        // The promo-leaflets path selects page 1 and the retail-chains path page 0.
        until(() -> activity.pager.getCurrentItem() == 1);
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://leaflets.example/sieci-handlowe/")));
        until(() -> activity.pager.getCurrentItem() == 0);
        clearStarted(activity);
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://abc.leaflets.example/gazetka/milk,101/3/")));
        Intent reader = nextStarted(activity);
        assertEquals(PaperReaderActivity.class.getName(), reader.getComponent().getClassName());
        // In the path milk,101/3 the number after the comma becomes paperId 101 and the next
        // segment paperPageNum 3.
        assertEquals(101, reader.getIntExtra("paperId", 0));
        assertEquals(3, reader.getIntExtra("paperPageNum", 0));
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://freshmart.leaflets.example/")));
        Intent shop = nextStarted(activity);
        assertEquals(ShopCenterPapersActivity.class.getName(), shop.getComponent().getClassName());
        // A link whose host is a shop's subdomain opens that shop's papers, with the subdomain
        // label freshmart as the name.
        assertEquals("freshmart", shop.getStringExtra("shopingCenterName"));
    }

    @Test
    public void categoryLinkThatStartsTheAppOpensItsTabFiltered() throws Exception {
        // The started flag is set before launch so this start counts as a later one.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_APP_HAS_ALREADY_BEEN_STARTED", true).commit();
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://leaflets.example/gazetki-promocyjne/k/electronics,2/"),
                RuntimeEnvironment.getApplication(), MainActivity.class));
        ActualPapersAdapter papers = activity.pagerAdapter.actualPapersAdapter;
        until(() -> activity.pager.getCurrentItem() == 1 && papers.loadedPapers != null && !papers.loadedPapers.isEmpty());
        assertEquals(R.id.leafletsNav, activity.bottomNavigation.getSelectedItemId());
        // The link ends in electronics,2, so every loaded paper must be in category 2.
        for (Object paper : papers.loadedPapers) assertEquals(2, ((Issue) paper).getCategoryId());
    }

    @Test
    public void failedShopsLoadShowsTheErrorDialogAndTryAgainReloads() throws Exception {
        int port;
        // Binding port 0 asks the system for a free port; closing the socket leaves nothing
        // listening there, so requests to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String api = System.getProperty("obretor.api.url");
        // The address is switched only around launch and put back in finally even when launch
        // throws.
        System.setProperty("obretor.api.url", "http://127.0.0.1:" + port + "/v4/");
        MainActivity activity;
        try {
            activity = launch();
        } finally {
            System.setProperty("obretor.api.url", api);
        }
        // launch returned with the splash still visible, so the first recorded dialog is the load
        // error.
        AlertDialog dialog = activity.dialogs.get(0);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
        // the closed port opens: a second stand-in answers there
        BackendServer revived = BackendServer.start(port, Paths.get("stubs/backend/data"));
        try {
            // The positive button retries the load, which now reaches the server on the same port.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            until(() -> activity.splashLayout.getVisibility() == View.GONE);
        } finally {
            // Stopped in finally so the port is freed even when the wait fails.
            revived.stop();
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateDialogShowsAfterTenOpensAndFiveDays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // The count starts at 8, so the three launches below are the 9th, 10th and 11th opens.
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putInt("rateDialogAppOpenCount", 8)
                .putLong("lastRateDialogShow", now - TimeUnit.DAYS.toMillis(6)).commit();
        assertNull(launch().getSupportFragmentManager().findFragmentByTag("rateDialog")); // 9th open, 6 days
        // freshProcess runs only before the test, so the singleton survives between these launches
        // and the field can be set directly.
        AppPreferences.getInstance(context).lastRateDialogShow = now - TimeUnit.DAYS.toMillis(4);
        assertNull(launch().getSupportFragmentManager().findFragmentByTag("rateDialog")); // 10th open, 4 days
        AppPreferences.getInstance(context).lastRateDialogShow = now - TimeUnit.DAYS.toMillis(5);
        // On the 11th open, 5 days after the last showing, the dialog appears: ten or more opens
        // and five or more days are both met.
        assertNotNull(launch().getSupportFragmentManager().findFragmentByTag("rateDialog"));
    }

    @Test
    public void popupMenuItemsDoTheirActions() throws Exception {
        MainActivity activity = launch();
        clearStarted(activity);
        // performIdentifierAction runs the item's action as a tap on it would.
        activity.popupMenu.getMenu().performIdentifierAction(R.id.menNotification, 0);
        assertEquals(View.VISIBLE, activity.notificationLayout.getVisibility());
        activity.popupMenu.getMenu().performIdentifierAction(R.id.menuLocalization, 0);
        assertEquals(LocationActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.popupMenu.getMenu().performIdentifierAction(R.id.menuPrivacyPolicy, 0);
        assertEquals(RodoActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.popupMenu.getMenu().performIdentifierAction(R.id.menuRegulations, 0);
        assertEquals(RodoActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.popupMenu.getMenu().performIdentifierAction(R.id.menuRate, 0);
        // Rating opens a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity).getAction());
        activity.popupMenu.getMenu().performIdentifierAction(R.id.menuShare, 0);
        // Sharing starts a chooser; its EXTRA_INTENT holds the send intent whose text must equal
        // shareText.
        Intent share = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.shareText, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
