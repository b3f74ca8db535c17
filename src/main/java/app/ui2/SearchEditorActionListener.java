/*
 * Handles the keyboard's Done action in the search field. When the adapter is ready and holds a
 * search state, it reports the query to analytics and then acts on the number of exact matches.
 * One match is posted on the EventBus as a shop or tag selection, several matches replace the
 * listed items, and no match installs a fresh state that shows a single empty row.
 */
package app.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;

import analytics.Analytics;

import org.greenrobot.eventbus.EventBus;

import events.ShopSelectedEvent;
import events.TagSelectedEvent;

import pl.obsalix.obretor.activity.base.BaseActivity;
import pl.obsalix.obretor.views.adapters.SearchAdapter;

import shops.CategoryPaper;

import util.Pair;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchAdapter adapter;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchAdapter searchAdapter = this.adapter;
        int defaultId = BaseActivity.DEFAULT_FLAGS;
        boolean handled = false;
        // Only IME_ACTION_DONE is consumed; any other action returns false, so the editor's
        // default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (searchAdapter.isReady && searchAdapter.state != null) {
                String query = searchAdapter.searchInput.getText().toString();
                Analytics.sendSearchEvent(query);
                // Example: a single match (SHOP, paper) becomes a ShopSelectedEvent for the
                // adapter's activity, and (TAG, text) becomes a TagSelectedEvent; a single match
                // of any other type posts nothing.
                if (searchAdapter.state.exactMatches.size() == 1) {
                    Pair pair = searchAdapter.state.exactMatches.get(0);
                    Object itemType = pair.left;
                    if (itemType == SearchAdapter.ItemType.SHOP) {
                        EventBus.getDefault().post(new ShopSelectedEvent((CategoryPaper) pair.right, searchAdapter.activity));
                    }
                    else
                    if (itemType == SearchAdapter.ItemType.TAG) {
                        EventBus.getDefault().post(new TagSelectedEvent((String) pair.right, searchAdapter.activity));
                    }
                }
                else if (searchAdapter.state.exactMatches.size() > 1) {
                    // Several matches become the visible items and the match list is emptied, so a
                    // second Done on the same state falls through to the no-match branch.
                    SearchAdapter.SearchState searchState = searchAdapter.state;
                    searchState.items.clear();
                    searchState.items.addAll(searchState.exactMatches);
                    searchState.exactMatches.clear();
                    searchAdapter.notifyDataSetChanged();
                }
                else {
                    // No match: a new state holds the query, an empty match list and one EMPTY row
                    // with no payload, and it replaces the old state.
                    ArrayList arrayList = new ArrayList();
                    SearchAdapter.SearchState searchState2 = new SearchAdapter.SearchState(arrayList, query, new ArrayList());
                    arrayList.clear();
                    arrayList.add(new Pair(SearchAdapter.ItemType.EMPTY, null));
                    searchAdapter.state = searchState2;
                    searchAdapter.notifyDataSetChanged();
                }
            }
            // Done counts as handled even when the adapter is not ready or has no state, so the
            // key is consumed either way.
            handled = true;
        }
        return handled;
    }

    public SearchEditorActionListener(SearchAdapter searchAdapter) {
        this.adapter = searchAdapter;
    }
}
