/*
 * Opens SearchResultActivity for a tag under Robolectric with StandIns serving the data. It checks
 * the first page of matches, a tile opening the reader with its Issue, loading the rest on scroll,
 * and the empty view for an unknown tag. search() blocks until the adapter's items exist.
 * Scrolling and id extraction reuse helpers from CategoryPapersActivityTest.
 */
package pl.obsalix.obretor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.content.Issue;
import pl.obsalix.obretor.R;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    private static SearchResultActivity search(String tag) throws Exception {
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("searchQuery", tag)).setup().get();
        StandIns.waitUntil(() -> activity.adapter != null && activity.adapter.items != null);
        return activity;
    }

    @Test
    public void listsTheMatchesOfATagPageByPageAndATileOpensTheReader() throws Exception {
        SearchResultActivity activity = search("milk");
        assertEquals("milk", activity.searchName.getText().toString());
        // The first load brings 20 of the matches.
        assertEquals(20, activity.adapter.items.size());
        assertEquals(View.GONE, activity.adapter.emptyView.getVisibility());

        View tile = null;
        // The loop walks positions until a row has a tileRoot view, since findViewById returns
        // null for the others.
        for (int i = 0; tile == null; i++) tile = activity.adapter.getView(i, null, activity.papersList).findViewById(R.id.tileRoot);
        tile.performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaperReaderActivity.class.getName(), reader.getComponent().getClassName());
        // The reader receives the whole Issue as a serializable paper extra rather than an id.
        assertEquals(101, ((Issue) reader.getSerializableExtra("paper")).getId());

        // Scrolling the adapter to its end starts the next load. The 26 distinct ids show that the
        // added page brought no duplicates.
        CategoryPapersActivityTest.scrollToEnd(activity.adapter);
        // 26 current papers carry "milk" in stubs/backend/data
        StandIns.waitUntil(() -> activity.adapter.items.size() == 26);
        assertEquals(26, new HashSet<>(CategoryPapersActivityTest.paperIds(activity.adapter)).size());
    }

    @Test
    public void showsTheEmptyViewForAnUnknownTag() throws Exception {
        SearchResultActivity activity = search("nosuchtag");
        assertTrue(activity.adapter.items.isEmpty());
        assertEquals(View.VISIBLE, activity.adapter.emptyView.getVisibility());
    }
}
