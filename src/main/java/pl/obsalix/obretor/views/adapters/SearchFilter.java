package pl.obsalix.obretor.views.adapters;

import android.os.Handler;
import android.widget.Filter;

import app.ui.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.offers.OfferRepository;

import shops.CategoryPaper;

import util.Pair;

/**
 * Filters the downloaded shop centers by name prefix and schedules
 * the delayed tag search of the delegate filter.
 */
public final class SearchFilter extends Filter
{

    public static final int NO_VALUE = 0;

    /**
     * Handler of the thread that requested the filter.
     */
    public final Handler handler;

    public final Filter delegate;

    /**
     * Last delayed tag search posted, kept so that the next publish can cancel it before it runs.
     */
    public Runnable pendingRequest;

    public final SearchAdapter adapter;

    public SearchFilter(SearchAdapter adapter, Handler handler, Filter delegate)
    {
        this.adapter = adapter;
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint)
    {
        // drop the progress row of the previous search results
        final SearchAdapter.SearchState previous = adapter.state;
        handler.post(new Runnable()
        {

            @Override
            public void run()
            {
                // Runs on the handler's thread rather than the filter worker, so changes to
                // adapter state and the notify call happen there.
                // This can run after the new state is published; the new state keeps its progress
                // row until the tag results replace it.
                if (adapter.state != null && adapter.state == previous && !adapter.state.items.isEmpty()) {
                    adapter.state.items.remove(adapter.state.items.size() - 1);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // perform the search filter

        List<Pair<SearchAdapter.ItemType, Object>> items = new ArrayList<>();
        List<Pair<SearchAdapter.ItemType, Object>> exact = new ArrayList<>();

        String originalQuery = "";
        // Shops are matched against the list the repository holds. While it is null, no shop is
        // matched.
        ArrayList<CategoryPaper> allShopCenters = OfferRepository.getInstance(adapter.activity).allShopCenters;

        FilterResults fr = new FilterResults();

        if (constraint != null && constraint.length() > 0 && allShopCenters != null) {
            originalQuery = constraint.toString();
            // The query is lowercased and converted to ASCII. Names get the same treatment
            // character by character below, so both sides compare in one form.
            constraint = AppUtils.toAscii(constraint.toString().toLowerCase(Locale.getDefault()));
        }
        else {
            if (constraint != null) {
                originalQuery = constraint.toString();
            }
            constraint = null;
        }

        // constraint is null when no keyword was typed or the shops are not downloaded yet
        if (constraint != null) {
            for (CategoryPaper cp : allShopCenters) {
                String candidate = cp.getName().toLowerCase(Locale.getDefault());
                boolean matchStatus = true;

                // Prefix match up to the shorter length. Query "ab" matches the name "abc" but not
                // "adc".
                for (int i = 0; i < candidate.length() && i < constraint.length(); i++) {
                    int chr;
                    chr = (int) AppUtils.toAsciiChar(candidate.charAt(i));

                    if (chr != constraint.charAt(i)) {
                        matchStatus = false;
                        break;
                    }
                }

                // A query longer than the name cannot be its prefix: "abcd" never matches "abc".
                if (constraint.length() > candidate.length()) {
                    matchStatus = false;
                }

                if (matchStatus) {
                    // candidate matches the query, add to the results
                    Pair<SearchAdapter.ItemType, Object> it = new Pair<>(SearchAdapter.ItemType.SHOP, cp);
                    items.add(it);

                    // Equal length after a prefix match means the whole name equals the query.
                    if (candidate.length() == constraint.length()) {
                        exact.add(it);
                    }
                }
            }
        }

        // SearchState adds the progress row, so the published list holds one entry more than
        // fr.count.
        fr.values = new SearchAdapter.SearchState(items, originalQuery, exact);
        fr.count = items.size();

        return fr;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results)
    {
        SearchAdapter.SearchState updated = (SearchAdapter.SearchState) results.values;
        // Replaces the state outright, so tags from an older query disappear until the delegate
        // adds tags for this one.
        adapter.state = updated;
        adapter.notifyDataSetChanged();

        if (this.pendingRequest != null) {
            // kill last request if it has been posted
            handler.removeCallbacks(pendingRequest);
        }

        // this overrides the last request by the new request
        this.pendingRequest = () -> delegate.filter(constraint);
        // Each new publish resets the wait to 1500 ms. During fast typing only the last query's
        // tag request runs.
        handler.postDelayed(pendingRequest, 1500);
    }
}
