/*
 * Drives ShoppingListActivity under Robolectric against the real OfferRepository and checks each
 * user action twice: in the rows its RecyclerView adapter shows and in what the repository stores.
 * Before each test the OfferRepository and AppPreferences singletons are reset. The test then
 * seeds items through open(), acts on views, the swipe callback or the header menus, and waits
 * with waitForRows until the adapter settles. Tests that check persistence destroy the activity
 * and call open() again. That builds a new activity over the same repository instance, and some
 * tests also drop AppPreferences so the reopened screen reads its choices afresh.
 */
package pl.obsalix.obretor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.offers.AppPreferences;
import app.offers.OfferRepository;
import app.papers.SearchListAdapter;
import app.papers.ShoppingListAdapter;
import app.shoppinglist.SwipeCallback;
import database.Link;
import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;
import testsupport.StandIns;

/** The shopping list of ShoppingListActivity on the real repository. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListActivityTest {
    /**
     * Kept so tests can take the activity through pause, stop and destroy before reopening the
     * screen.
     */
    private ActivityController<ShoppingListActivity> controller;
    private ShoppingListActivity activity;
    private ShoppingListView view;
    private OfferRepository repository;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void freshSingletons() {
        // Android state is fresh per test, the singletons that hold it are not.
        OfferRepository.instance = null;
        AppPreferences.instance = null;
    }

    /** Stores the items (each added on top, as the list adds), then opens the screen. */
    private void open(String... titles) throws Exception {
        repository = OfferRepository.getInstance(RuntimeEnvironment.getApplication());
        for (String title : titles) {
            // The values 101 and 3 in each Link are what logoOpensTheReaderAtTheItemsPage expects
            // back as paperId and paperPageNum. Items are added in argument order, so open("eggs",
            // "milk") shows milk above eggs.
            repository.addShoppingListItem(new Link(-1, title, 12, "Shop 12", null, null, null, 101, 3, 0, null, null, false));
        }
        controller = Robolectric.buildActivity(ShoppingListActivity.class).setup();
        activity = controller.get();
        view = activity.findViewById(R.id.shoppingList);
        StandIns.waitUntil(() -> true);
    }

    private RecyclerView list() {
        return (RecyclerView) view.findViewCached(R.id.list);
    }

    private ShoppingListAdapter adapter() {
        return (ShoppingListAdapter) list().getAdapter();
    }

    /** The rows as shown: titles of items, "+" for the to-buy header, "=" for the bought header. */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        for (ShoppingListAdapter.ShoppingListRow row : adapter().getItems()) {
            // Item rows carry their Link, while header rows have none and are told apart by type:
            // 1 is the to-buy header and anything else is the bought header.
            out.add(row.item != null ? row.item.title : row.type == 1 ? "+" : "=");
        }
        return out;
    }

    /** The repository's rows by id, bought ones marked "*". */
    private List<String> stored() {
        List<String> out = new ArrayList<>();
        // Order follows the repository, not the screen: after open("eggs", "milk") this gives
        // "eggs", "milk" while rows() gives "+", "milk", "eggs".
        for (Link link : repository.getShoppingList()) out.add(link.title + (link.bought ? "*" : ""));
        return out;
    }

    private void waitForRows(String... expected) throws Exception {
        List<String> want = Arrays.asList(expected);
        // Polls until the adapter shows exactly these rows. On timeout the AssertionError from
        // StandIns.waitUntil is replaced by an assertEquals failure that prints both the expected
        // and the actual rows.
        try {
            StandIns.waitUntil(() -> rows().equals(want));
        } catch (AssertionError e) {
            assertEquals(want, rows());
        }
    }

    private RecyclerView.ViewHolder holder(int position) throws Exception {
        // A holder exists only once the RecyclerView has laid out that position, so tests wait for
        // it instead of reading it right after a change.
        StandIns.waitUntil(() -> list().findViewHolderForAdapterPosition(position) != null);
        return list().findViewHolderForAdapterPosition(position);
    }

    /** The callback of the ItemTouchHelper the list attached. */
    private SwipeCallback touchCallback() throws Exception {
        // ItemTouchHelper keeps its callback in a private field, read here by reflection. The
        // helper is taken to be the list's first item decoration, and the call fails with an
        // exception if another decoration sits there.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        return (SwipeCallback) field.get(list().getItemDecorationAt(0));
    }

    /** Opens the menu of the header at the position and picks the item. */
    private void menu(int position, int itemId) throws Exception {
        holder(position).itemView.findViewById(R.id.showMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The click only has to create the popup. The chosen item is then fed straight to its
        // click listener, so no menu has to be shown or tapped.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    private AutoCompleteTextView field() {
        return (AutoCompleteTextView) view.findViewCached(R.id.searchAutocompleteView);
    }

    @Test
    public void floatingButtonOpensTheLineThenAddsTheTrimmedText() throws Exception {
        open();
        View add = view.findViewCached(R.id.addFloating);
        add.performClick();
        assertEquals(View.VISIBLE, view.findViewCached(R.id.editLayout).getVisibility());
        // The surrounding spaces check that the added title is trimmed.
        field().setText("  butter ");
        // The second click on the same button adds the typed text; the first click only opened the
        // edit line.
        add.performClick();
        waitForRows("+", "butter");
        assertEquals(Arrays.asList("butter"), stored());
        assertEquals(View.GONE, view.findViewCached(R.id.editLayout).getVisibility());
    }

    @Test
    public void imeDoneAddsTheText() throws Exception {
        open();
        field().setText("bread");
        // Calls the editor action directly, as the keyboard's Done key would.
        field().onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForRows("+", "bread");
        assertEquals(Arrays.asList("bread"), stored());
    }

    @Test
    public void typingSuggestsTheRepositoryTagsWithThePrefixInBold() throws Exception {
        open();
        field().setText("te");
        RecyclerView results = (RecyclerView) view.findViewCached(R.id.searchResult);
        StandIns.waitUntil(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() > 0);
        // For the prefix "te", "tea" must be the only suggested tag.
        assertEquals(Arrays.asList("tea"), ((SearchListAdapter) results.getAdapter()).items);
        Spanned text = (Spanned) ((TextView) results.getChildAt(0).findViewById(R.id.searchItem)).getText();
        // The first StyleSpan of the shown suggestion must be bold and cover exactly the typed
        // prefix "te".
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("te", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString());
    }

    @Test
    public void tappingASuggestionAddsIt() throws Exception {
        open();
        field().setText("chee");
        RecyclerView results = (RecyclerView) view.findViewCached(R.id.searchResult);
        // Waits until exactly one suggestion, the one for "cheese", is shown before clicking the
        // first child.
        StandIns.waitUntil(() -> results.getChildCount() == 1);
        results.getChildAt(0).findViewById(R.id.searchItem).performClick();
        waitForRows("+", "cheese");
        assertEquals(Arrays.asList("cheese"), stored());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void checkingMovesTheRowToTheBoughtBlockAndStays() throws Exception {
        open("eggs", "milk");
        waitForRows("+", "milk", "eggs");
        // Position 2 is "eggs" in the rows "+", "milk", "eggs". Checking it opens the bought
        // block, with its "=" header below the items still to buy.
        holder(2).itemView.findViewById(R.id.checkbox).performClick();
        waitForRows("+", "milk", "=", "eggs");
        // Tears the activity down fully. The next open() adds nothing and builds a new activity,
        // so the rows must come from the repository.
        controller.pause().stop().destroy();
        open();
        waitForRows("+", "milk", "=", "eggs");
        // The asterisk shows that the bought flag was stored on eggs.
        assertEquals(Arrays.asList("eggs*", "milk"), stored());
    }

    @Test
    public void swipeLeftDeletesAndUndoRestores() throws Exception {
        open("eggs");
        RecyclerView.ViewHolder row = holder(1);
        SwipeCallback callback = touchCallback();
        // getMovementFlags packs swipe directions at bit 8 and drag directions at bit 16, so
        // shifting by 8 and masking with LEFT checks that a left swipe is allowed on this row.
        assertTrue((callback.getMovementFlags(list(), row) >> 8 & ItemTouchHelper.LEFT) != 0);
        // onSwiped is called directly, skipping the gesture itself.
        callback.onSwiped(row, ItemTouchHelper.LEFT);
        // No rows at all are expected: with the only item gone, its to-buy header goes too.
        waitForRows();
        assertEquals(Arrays.asList(), stored());
        // The snackbar's action button is found by the material library's id. Clicking it undoes
        // the delete, and the item comes back both in the rows and in the repository.
        StandIns.waitUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitForRows("+", "eggs");
        assertEquals(Arrays.asList("eggs"), stored());
    }

    @Test
    public void swipeRightOpensTheEditPanelThatRenames() throws Exception {
        open("eggs");
        RecyclerView.ViewHolder row = holder(1);
        SwipeCallback callback = touchCallback();
        assertTrue((callback.getMovementFlags(list(), row) >> 8 & ItemTouchHelper.RIGHT) != 0);
        callback.onSwiped(row, ItemTouchHelper.RIGHT);
        // Checked right away without waiting: the edit panel must already show, filled with the
        // row's title, when onSwiped returns.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editProductLayout).getVisibility());
        EditText name = activity.findViewById(R.id.etProductName);
        assertEquals("eggs", name.getText().toString());
        name.setText("brown eggs");
        activity.findViewById(R.id.btnEditProduct).performClick();
        waitForRows("+", "brown eggs");
        assertEquals(Arrays.asList("brown eggs"), stored());
        assertEquals(View.GONE, activity.findViewById(R.id.editProductLayout).getVisibility());
    }

    @Test
    public void dragOrderIsSaved() throws Exception {
        open("a", "b", "c");
        waitForRows("+", "c", "b", "a");
        RecyclerView.ViewHolder dragged = holder(1);
        SwipeCallback callback = touchCallback();
        // The shift by 16 reaches the drag directions, and DOWN must be allowed for the top item.
        assertTrue((callback.getMovementFlags(list(), dragged) >> 16 & ItemTouchHelper.DOWN) != 0);
        // The drag is started, moved and ended in the order ItemTouchHelper calls them: selection,
        // onMove to the holder at position 3, then clearView.
        callback.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG);
        callback.onMove(list(), dragged, holder(3));
        // Moving "c" from position 1 to position 3 gives "+", "b", "a", "c".
        waitForRows("+", "b", "a", "c");
        callback.clearView(list(), dragged);
        // The order must survive the end of the drag, and also the reopen below.
        waitForRows("+", "b", "a", "c");
        controller.pause().stop().destroy();
        open();
        waitForRows("+", "b", "a", "c");
    }

    @Test
    public void toBuyMenuChecksAllAndDeletesAll() throws Exception {
        open("a", "b");
        waitForRows("+", "b", "a");
        menu(0, R.id.checkAllBought);
        // With every item bought, the to-buy header disappears and the list starts with the bought
        // header.
        waitForRows("=", "b", "a");
        assertEquals(Arrays.asList("a*", "b*"), stored());
        // Added straight to the repository, so reloadItems is needed for the screen to show it.
        repository.addShoppingListItem(new Link(-1, "c", null, null, null, null, null, null, null, 0, null, null, false));
        view.reloadItems();
        waitForRows("+", "c", "=", "b", "a");
        // Position 0 is the to-buy header again. Its delete-all removes only "c" and leaves the
        // bought items.
        menu(0, R.id.deleteAllToBuy);
        waitForRows("=", "b", "a");
        assertEquals(Arrays.asList("a*", "b*"), stored());
        // shoppingListCount counts the items still to buy, here none.
        assertEquals(0, repository.shoppingListCount);
    }

    @Test
    public void boughtMenuUnchecksAllAndDeletesAll() throws Exception {
        open("a", "b", "c");
        // Position 1 is "c", the newest item.
        holder(1).itemView.findViewById(R.id.checkbox).performClick();
        waitForRows("+", "b", "a", "=", "c");
        // Position 3 is the bought header in "+", "b", "a", "=", "c". Unchecking puts "c" at the
        // end of the to-buy block rather than on top.
        menu(3, R.id.uncheckAllBought);
        waitForRows("+", "b", "a", "c");
        assertEquals(Arrays.asList("a", "b", "c"), stored());
        holder(3).itemView.findViewById(R.id.checkbox).performClick();
        waitForRows("+", "b", "a", "=", "c");
        menu(3, R.id.deleteAllBought);
        waitForRows("+", "b", "a");
        assertEquals(Arrays.asList("a", "b"), stored());
        // the count (of items to buy, the cart badge's) stays
        assertEquals(2, repository.shoppingListCount);
    }

    @Test
    public void logoOpensTheReaderAtTheItemsPage() throws Exception {
        open("eggs");
        // The intent must carry 101 and 3, the values open() stored in the Link.
        holder(1).itemView.findViewById(R.id.imageLogo).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaperReaderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("paperId", 0));
        assertEquals(3, intent.getIntExtra("paperPageNum", 0));
    }

    @Test
    public void boughtBlockShowsAndHidesAndTheChoiceIsKept() throws Exception {
        open("a", "b");
        holder(1).itemView.findViewById(R.id.checkbox).performClick();
        waitForRows("+", "a", "=", "b");
        // Position 2 is the bought header. Its showMore control hides the bought rows but keeps
        // the header.
        holder(2).itemView.findViewById(R.id.showMore).performClick();
        waitForRows("+", "a", "=");
        controller.pause().stop().destroy();
        // Dropping the cached AppPreferences makes the reopened screen read the hidden state back
        // rather than take it from the old instance.
        AppPreferences.instance = null;
        open();
        waitForRows("+", "a", "=");
        // The same control shows the bought rows again.
        holder(2).itemView.findViewById(R.id.showMore).performClick();
        waitForRows("+", "a", "=", "b");
    }

    @Test
    public void firstRunTutorialShowsOverTheListOnce() throws Exception {
        open("eggs");
        View tutorial = view.findViewCached(R.id.itemTutorialView);
        // The tutorial must appear on the first open with an item.
        StandIns.waitUntil(() -> tutorial.getVisibility() == View.VISIBLE);
        // Three seconds of main-looper time are enough for it to hide by itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, tutorial.getVisibility());
        controller.pause().stop().destroy();
        // With AppPreferences read afresh, the tutorial must still count as seen and stay hidden
        // on the second open.
        AppPreferences.instance = null;
        open();
        waitForRows("+", "eggs");
        assertEquals(View.GONE, view.findViewCached(R.id.itemTutorialView).getVisibility());
    }
}
