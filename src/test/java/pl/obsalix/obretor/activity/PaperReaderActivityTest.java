/*
 * Drives PaperReaderActivity under Robolectric against StandIns, opening a paper by id, at a
 * deep-link page or from a serialized Issue, then acting on it through its views and posted
 * EventBus events. Most tests open the reader through open(), which blocks until the pager adapter
 * exists and the paginator has text. Many then use pageView() to wait for the pager child tagged
 * with the wanted position before touching it. Hotspot tests first draw the page into an
 * off-screen bitmap and read the module rectangles it leaves. tap() sends a down/up pair at one
 * point and then advances the main looper. The repository and preference singletons and
 * ButterKnife's static debounce flag are reset around each test, because Robolectric builds a
 * fresh application for every test while statics persist.
 */
package pl.obsalix.obretor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.analytics.IwaTrackerTest;
import app.content.ContentItem;
import app.content.Hotspot;
import app.content.Issue;
import app.content.PageAdapter;
import app.offers.AppPreferences;
import app.offers.OfferRepository;
import butterknife.internal.DebouncingOnClickListener;
import database.Link;
import events.ModuleClickEvent;
import events.ProductAddEvent;
import mobileservices.MobileServiceType;
import mobileservices.MobileServicesBridge;
import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.PaperPageTileView;
import pl.obsalix.obretor.views.adapters.PaperPagesAdapter;
import pl.obsalix.obretor.views.paper.PaperPageView;
import testsupport.StandIns;

/** The paper reader against the stand-in: paper 101 of shop 11 (FreshMart), 4 pages, a link on page 1, a video on page 2. */
@RunWith(RobolectricTestRunner.class)
public class PaperReaderActivityTest {

    /**
     * Starts StandIns once for all tests in the class, before any test's application exists; the
     * tests later reach its backend through StandIns.backend and its collector through
     * StandIns.collector.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void freshRepository() throws Exception {
        // Android state is new for each test: the singletons must not hold the last test's database.
        OfferRepository.instance = null;
        AppPreferences.instance = null;
        // ButterKnife's click debounce is static and re-enabled by a main-looper post, which an earlier
        // test may have left unrun (its looper is cleared between tests): clicks would be dropped.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // A null target with setBoolean writes the static field, and true lets the next click
        // through at once.
        debounce.setBoolean(null, true);
    }

    @After
    public void dropSingletons() {
        // the next test's application makes its own
        OfferRepository.instance = null;
        AppPreferences.instance = null;
    }

    /**
     * Builds an intent aimed at the reader in the current test's application, and callers add a
     * paperId, paperPageNum or paper extra.
     */
    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), PaperReaderActivity.class);
    }

    /**
     * setup() runs create, start and resume, but the paper loads asynchronously. The wait
     * therefore ends only once pagerAdapter is built and pagesPaginator shows a count such as 1/4.
     */
    private static PaperReaderActivity open(Intent intent) throws InterruptedException {
        PaperReaderActivity reader = Robolectric.buildActivity(PaperReaderActivity.class, intent).setup().get();
        StandIns.waitUntil(() -> reader.pagerAdapter != null && reader.pagesPaginator.getText().length() > 0);
        return reader;
    }

    private static PaperReaderActivity open101() throws InterruptedException {
        return open(intent().putExtra("paperId", 101));
    }

    /**
     * ViewPager children come in no position order, and only some pages are attached. Each poll
     * therefore rescans the current children and keeps the one whose tag equals the boxed
     * position. The one-element array carries the match out of the lambda.
     */
    private static PaperPageView pageView(PaperReaderActivity reader, int position) throws InterruptedException {
        PaperPageView[] found = new PaperPageView[1];
        StandIns.waitUntil(() -> {
            for (int i = 0; i < reader.pager.getChildCount(); i++) {
                View child = reader.pager.getChildAt(i);
                if (child instanceof PaperPageView && Integer.valueOf(position).equals(child.getTag())) found[0] = (PaperPageView) child;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The page's first hotspot, once the page is drawn. */
    private static RectF firstHotspot(PaperPageView page) throws InterruptedException {
        StandIns.waitUntil(() -> page.imageView.getDrawable() != null && page.imageView.modules.length > 0);
        // The view is drawn into a throwaway bitmap of its own size before modules[0].areaRect is
        // read, so the rect is taken after a full draw pass.
        page.imageView.draw(new Canvas(Bitmap.createBitmap(page.imageView.getWidth(), page.imageView.getHeight(), Bitmap.Config.ARGB_8888)));
        return page.imageView.modules[0].areaRect;
    }

    /**
     * Down and up share one point and are 50 ms apart, so they form a tap rather than a drag.
     * Idling the main looper for 500 ms then runs whatever the up event posted.
     */
    private static void tap(PaperPageView page, float x, float y) {
        long now = SystemClock.uptimeMillis();
        page.imageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.imageView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void opensByIdWithTheStandInsPages() throws Exception {
        // Counts the collector's messages before opening, so IwaTrackerTest.await looks only at
        // events this test caused.
        int from = StandIns.collector.messages.size();
        PaperReaderActivity reader = open101();

        assertEquals("1/4", reader.pagesPaginator.getText().toString());
        assertEquals(4, reader.paper.pages.size());
        PaperPageView first = pageView(reader, 0);
        // Loading is done once the image view is visible with a drawable, and then the progress
        // view must be gone.
        StandIns.waitUntil(() -> first.imageView.getVisibility() == View.VISIBLE && first.imageView.getDrawable() != null);
        assertEquals(View.GONE, first.progress.getVisibility());
        // the paper is marked read
        assertTrue(OfferRepository.getInstance(reader).readPaperIds.get(101) != 0);
        // RPV and the first page's PPV go to the collector with the paper's ids: its own, its category's (1), its shop's
        for (String type : Arrays.asList("RPV", "PPV")) {
            JsonObject view = IwaTrackerTest.await(from, "EVENT", "ec2", type);
            assertEquals(Arrays.asList("101", "1", "1"), Arrays.asList(view.get("ec1").getAsString(), view.get("ec3").getAsString(), view.get("ec4").getAsString()));
            assertTrue(view.get("Event_Data").getAsString().contains("cdd_contractor_id=11"));
        }
    }

    @Test
    public void opensAtTheDeepLinkPageAndByPaperExtra() throws Exception {
        // paperPageNum is 1-based: asking for page 3 shows 3/4.
        assertEquals("3/4", open(intent().putExtra("paperId", 101).putExtra("paperPageNum", 3)).pagesPaginator.getText().toString());

        Issue paper = open101().paper;
        // The tracker is cleared before the Issue travels as an extra, so the reader must rebuild
        // it, and it comes back with shop id 11.
        paper.progressTracker = null;
        PaperReaderActivity byPaper = open(intent().putExtra("paper", paper));
        assertEquals("1/4", byPaper.pagesPaginator.getText().toString());
        assertEquals(11, byPaper.paper.progressTracker.getId());
    }

    @Test
    public void swipingChangesTheTitleAndEndsOnRecommendedPapers() throws Exception {
        PaperReaderActivity reader = open101();

        // Pager index 1 is the second paper page, hence 2/4.
        reader.pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("2/4", reader.pagesPaginator.getText().toString());

        // The adapter holds one item past the last paper page, of type RECOMMENDATED_PAGE. While
        // that item is current, the paginator is INVISIBLE.
        int last = reader.pagerAdapter.getCount() - 1;
        assertEquals(PageAdapter.Item.ItemType.RECOMMENDATED_PAGE, reader.paperPages.getItem(last).type);
        reader.pager.setCurrentItem(last);
        StandIns.waitUntil(() -> reader.pager.findViewById(R.id.recommendedListView) != null);
        assertEquals(View.INVISIBLE, reader.pagesPaginator.getVisibility());
        // header row + the tiles of the stand-in's similar papers
        StandIns.waitUntil(() -> reader.tileAdapter.getCount() > 1);
    }

    @Test
    public void thumbnailGridJumpsToAPage() throws Exception {
        PaperReaderActivity reader = open101();

        // A click on the page counter activates the thumbnail list. The search below waits until
        // the list has laid out more than one child.
        reader.pagesPaginator.performClick();
        assertTrue(reader.paperPagesListView.active);
        StandIns.waitUntil(() -> reader.paperPagesListView.getChildCount() > 1);
        // getPaperPageIndex maps paper page number 3 to its pager index. A tile is matched when
        // its PageClickListener.pageNumber equals that index.
        int third = reader.paperPages.getPaperPageIndex(3);
        View target = descendants(reader.paperPagesListView, PaperPageTileView.class).stream()
                .filter(t -> shadowOf(t).getOnClickListener() instanceof PaperPagesAdapter.PageClickListener
                        && ((PaperPagesAdapter.PageClickListener) shadowOf(t).getOnClickListener()).pageNumber == third)
                .findFirst().orElse(null);
        assertNotNull(target);
        target.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("3/4", reader.pagesPaginator.getText().toString());
        // Jumping to the page also deactivates the grid.
        assertTrue(!reader.paperPagesListView.active);
    }

    /** On GMS (start-up's choice here, where Play services are missing) the location request fails: the info panel offers to turn location on. */
    @Test
    public void infoPanelWithoutPlayServicesOffersToTurnLocationOn() throws Exception {
        // Fine location is granted up front, so the reader goes on to ask for a position rather
        // than stopping at the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(MobileServiceType.GMS, MobileServicesBridge.serviceType);
        PaperReaderActivity reader = open101();
        reader.paperInfo.performClick();

        StandIns.waitUntil(() -> reader.paperInfoView.containerLocalization.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reader.paperInfoView.progressBar.getVisibility());
        assertEquals("Włącz lokalizację, aby zobaczyć sklepy FreshMart w okolicy.", reader.paperInfoView.localizationTitle.getText().toString());
    }

    @Test
    public void favouriteTogglePersists() throws Exception {
        PaperReaderActivity reader = open101();
        Context app = RuntimeEnvironment.getApplication();

        // Each click flips the favourite state of shop 11. A repository built afresh on the
        // application reads back 11 once it is set and 0 once it is cleared.
        reader.findViewById(R.id.favoriteIcon).performClick();
        StandIns.waitUntil(() -> new OfferRepository(app).favoriteShopIds.get(11) == 11);
        assertTrue(reader.paper.progressTracker.favorite);

        reader.findViewById(R.id.favoriteIcon).performClick();
        StandIns.waitUntil(() -> new OfferRepository(app).favoriteShopIds.get(11) == 0);
    }

    @Test
    public void linkHotspotOpensItsAddress() throws Exception {
        PaperReaderActivity reader = open101();

        PaperPageView page = pageView(reader, 0);
        RectF area = firstHotspot(page);
        // once to select it, once more to open it
        tap(page, area.centerX(), area.centerY());
        tap(page, area.centerX(), area.centerY());

        // The intent the second tap started carries the hotspot's address in its url extra.
        Intent started = shadowOf(reader).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://freshmart.example/milk", started.getStringExtra("url"));
    }

    @Test
    public void aTapBesideTheSelectedHotspotHidesIt() throws Exception {
        PaperReaderActivity reader = open101();
        PaperPageView page = pageView(reader, 0);
        RectF area = firstHotspot(page);
        tap(page, area.centerX(), area.centerY());
        assertNotNull(page.imageView.selectedModule);
        // This tap is 50 px right of and 50 px below the hotspot's bottom-right corner, so it
        // lands outside the area.
        tap(page, area.right + 50, area.bottom + 50);
        assertNull(page.imageView.selectedModule);
        // the selection's hide timer is gone with it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(page.imageView.selectedModule);
    }

    @Test
    public void insertPageShowsTheInsertAndItsLinkOpensTheWebView() throws Exception {
        // paper 102: an insert before its first page, so the reader opens on it before any paper page
        PaperReaderActivity reader = open(intent().putExtra("paperId", 102));
        // Item 0 is the INSERT, so paper page 1 sits at pager index 1.
        assertEquals(PageAdapter.Item.ItemType.INSERT, reader.paperPages.getItem(0).type);
        WebView[] insert = new WebView[1];
        // The insert shows its HTML through loadDataWithBaseURL. Each poll therefore takes the
        // first WebView in the pager's subtree and checks that it has loaded data.
        StandIns.waitUntil(() -> {
            List<View> views = descendants(reader.pager, WebView.class);
            insert[0] = views.isEmpty() ? null : (WebView) views.get(0);
            return insert[0] != null && shadowOf(insert[0]).getLastLoadDataWithBaseURL() != null;
        });
        String html = shadowOf(insert[0]).getLastLoadDataWithBaseURL().data;
        // The greedy leading .* makes this the last href in the data, and (?s) lets .* cross line
        // breaks. With no href at all, the whole HTML would be parsed as the Uri.
        Uri link = Uri.parse(html.replaceAll("(?s).*href=\"([^\"]*)\".*", "$1"));
        // a tap on the link: the page asks its client whether to load it
        WebResourceRequest tap = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? link : null);
        // true means the client handled the link itself instead of letting the WebView load it,
        // and the started intent below is the result.
        assertTrue(shadowOf(insert[0]).getWebViewClient().shouldOverrideUrlLoading(insert[0], tap));
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(reader).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://freshmart.example/tea", started.getStringExtra("url"));
    }

    @Test
    public void videoHotspotShowsTheVideoLayerAndCloseHidesIt() throws Exception {
        PaperReaderActivity reader = open101();
        // in the page the video hotspot plays muted in place (page taps leave it out), once its page is current ...
        PaperPageView page = pageView(reader, 1);
        // The page's still image must be in place before the page becomes current.
        StandIns.waitUntil(() -> page.videoView.sourceImage != null);
        reader.pager.setCurrentItem(1);
        // Each poll advances the main looper by 100 ms so the player's posted setup runs, and it
        // stops once exactly one player exists.
        StandIns.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return page.videoView.players.size() == 1;
        });
        // ... and the reader shows it in its video layer when it comes as a module click
        Hotspot video = reader.paper.pages.get(1).getModules()[0];
        EventBus.getDefault().post(new ModuleClickEvent(video, reader));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(View.VISIBLE, page.videoView.getVisibility());
        assertEquals(View.VISIBLE, reader.clVideo.getVisibility());
        assertNotNull(reader.videoView.getPlayer());
        // Closing hides clVideo and drops the reader's videoPlayer to null.
        reader.closeBtn.performClick();
        assertEquals(View.GONE, reader.clVideo.getVisibility());
        assertNull(reader.videoPlayer);

        // the page's player goes with its page, once the reader has moved two pages on
        Thread playback = page.videoView.players.get(0).getPlaybackLooper().getThread();
        reader.pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        playback.join(5000);
        assertFalse(playback.isAlive());
    }

    @Test
    public void productAddedFromAPageAndUndone() throws Exception {
        PaperReaderActivity reader = open101();
        PaperPageView page = pageView(reader, 0);
        StandIns.waitUntil(() -> page.imageView.getDrawable() != null);

        // Only ACTION_DOWN is sent at (50, 60), and the looper then runs a full second with no up,
        // which is a long press. That long press opens newProductLayout.
        long now = SystemClock.uptimeMillis();
        page.imageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 60, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, reader.newProductLayout.getVisibility());
        reader.etProductName.setText("milk");
        reader.btnAddProduct.performClick();

        // The added Link records paper 101, the 1-based page number 1 of the pressed page, and
        // store 11.
        OfferRepository repository = OfferRepository.getInstance(reader);
        StandIns.waitUntil(() -> repository.getShoppingList().size() == 1);
        Link added = repository.getShoppingList().get(0);
        assertEquals("milk", added.title);
        assertEquals(101, added.paperId.intValue());
        assertEquals(1, added.pageNumber.intValue());
        assertEquals(11, added.storeId.intValue());

        // The snackbar's action undoes the add, and the list empties again.
        reader.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        StandIns.waitUntil(() -> repository.getShoppingList().isEmpty());
    }

    @Test
    public void markerTapMarksTheProductBought() throws Exception {
        PaperReaderActivity reader = open101();
        OfferRepository repository = OfferRepository.getInstance(reader);
        // ProductAddEvent for page 1 at (100, 120) opens the add form without a touch. The add
        // button then saves whatever the name field holds.
        EventBus.getDefault().post(new ProductAddEvent(reader, 1, 100f, 120f));
        reader.btnAddProduct.performClick();
        StandIns.waitUntil(() -> repository.getShoppingList().size() == 1);

        PaperPageView page = pageView(reader, 0);
        // The one saved product shows up as the page's single moduleLinks entry. The draw that
        // follows gives its icon a hitRect to tap.
        StandIns.waitUntil(() -> page.imageView.getDrawable() != null && page.imageView.moduleLinks.length == 1);
        page.imageView.draw(new Canvas(Bitmap.createBitmap(page.imageView.getWidth(), page.imageView.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF marker = page.imageView.moduleLinks[0].icon.hitRect;
        tap(page, marker.centerX(), marker.centerY());

        // Tapping the marker sets bought on the first shopping-list entry.
        StandIns.waitUntil(() -> repository.getShoppingList().get(0).bought);
    }

    @Test
    public void failedPageImageShowsTheErrorText() throws Exception {
        PaperReaderActivity reader = open101();
        // Paper page 4 is pages.get(3) in the 0-based list. Its pager index comes from
        // getPaperPageIndex.
        int position = reader.paperPages.getPaperPageIndex(4);
        // the last page's image now points at an address the stand-in does not serve
        Field summary = ContentItem.class.getDeclaredField("summary");
        summary.setAccessible(true);
        summary.set(reader.paper.pages.get(3), StandIns.backend.url() + "missing/101_4.png");

        reader.pager.setCurrentItem(position);
        PaperPageView page = pageView(reader, position);
        StandIns.waitUntil(() -> page.error.getVisibility() == View.VISIBLE);
        // The error view shows the errorPaperPageImageIO text once the image request fails.
        assertEquals(reader.getString(R.string.errorPaperPageImageIO), page.error.getText().toString());
    }

    @Test
    public void resumeAndPauseReachTheTrackerAsStartAndStop() {
        // IwaTrackerTest drives the controller and checks that resume and pause reach the tracker
        // as start and stop.
        IwaTrackerTest.assertInFrontFromResumeToPause(Robolectric.buildActivity(PaperReaderActivity.class, intent().putExtra("paperId", 101)));
    }

    /** PPV views of the page since the given collector message. */
    private static long pageViews(int from, int page) {
        // Each message text is parsed as JSON. A message counts only when its ec2 is PPV and its
        // ec3 equals the page number as text, for example "2" for page 2.
        return StandIns.messagesFrom(from).stream().map(text -> JsonParser.parseString(text).getAsJsonObject())
                .filter(m -> m.has("ec2") && m.get("ec2").getAsString().equals("PPV") && m.get("ec3").getAsString().equals(String.valueOf(page)))
                .count();
    }

    @Test
    public void aNewIntentReloadsThePaperAndAPageIsViewedOnce() throws Exception {
        // The controller is kept so that newIntent reaches this same instance.
        ActivityController<PaperReaderActivity> controller = Robolectric.buildActivity(PaperReaderActivity.class, intent().putExtra("paperId", 101)).setup();
        PaperReaderActivity reader = controller.get();
        StandIns.waitUntil(() -> reader.pagerAdapter != null);
        // The first adapter is kept by identity. A different adapter instance after newIntent
        // shows that the paper was loaded again.
        Object firstLoad = reader.pagerAdapter;
        controller.newIntent(intent().putExtra("paperId", 101));
        StandIns.waitUntil(() -> reader.pagerAdapter != firstLoad);

        int from = StandIns.collector.messages.size();
        // The pager moves to page 2 and then to page 3 with no idling in between. Page 2 must
        // still be reported exactly once after the reload.
        reader.pager.setCurrentItem(reader.paperPages.getPaperPageIndex(2));
        reader.pager.setCurrentItem(reader.paperPages.getPaperPageIndex(3));
        // the collector gets the events in order: once page 3's is in, so are page 2's
        StandIns.waitUntil(() -> pageViews(from, 3) > 0);
        assertEquals(1, pageViews(from, 2));
    }

    @Test
    public void aFlingWithoutItsDownEventChangesNothing() throws Exception {
        PaperReaderActivity reader = open101();
        long now = SystemClock.uptimeMillis();
        // an upward fling whose down event the pager never saw
        reader.pager.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 800, 0));
        reader.pager.onInterceptTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        reader.pager.onInterceptTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, 200, 0));
        // closeAfterPage stays false after move and up events that had no down before them.
        assertFalse(reader.closeAfterPage);
    }

    /**
     * Lists root and its descendants depth-first, root first, keeping each view that is an
     * instance of type.
     */
    private static List<View> descendants(View root, Class<?> type) {
        List<View> out = new java.util.ArrayList<>();
        if (type.isInstance(root)) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(descendants(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }
}
