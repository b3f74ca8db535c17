/*
 * Backs the suggestion list of an AutoCompleteTextView with shop-center matches, tag suggestions,
 * a progress row and an empty-result row, each followed by a divider. getFilter wraps a tag-search
 * filter in SearchFilter. SearchFilter first prefix-matches the downloaded shop centers, publishes
 * a new SearchState ending in a PROGRESS row, and schedules the tag filter 1500 ms later,
 * cancelling any earlier pending run. The tag filter fetches tags on the filter's worker thread.
 * Back on the UI thread, it swaps the progress row for the tags only if the shared state still
 * belongs to the same query.
 */
package pl.obsalix.obretor.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.papers.ItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.ShopingCenterSearchRowView;

import app.offers.OfferRepository;

import retrofit2.Call;
import retrofit2.Response;

import shops.CategoryPaper;

import util.Pair;

public final class SearchAdapter extends BaseAdapter implements Filterable
{
    /**
     * Represents item types that can occur in search list.
     */
    public enum ItemType
    {
        /**
         * Informs that no items for current query has been found.
         *
         * @see ViewHolderEmpty
         */
        EMPTY,

        /**
         * Represents shop center in the results list.
         *
         * @see ViewHolderShop the view holder for this item
         */
        SHOP,

        /**
         * Represents tag in the results list.
         *
         * @see ViewHolderTag see the view holder for this item
         */
        TAG,

        /**
         * Custom progress bar used as request activity view.
         */
        PROGRESS,

        /**
         * Simple row divider, nothing more.
         */
        DIVIDER;
    }

    /**
     * Holder for EMPTY rows; ButterKnife.bind fills label through the generated binding and fails
     * if the row has no R.id.label view.
     */
    public static class ViewHolderEmpty
    {

        @BindView(R.id.label)
        public TextView label;

        public ViewHolderEmpty(final View row)
        {
            ButterKnife.bind(this, row);
        }
    }

    /**
     * Holder for TAG rows, bound the same way and requiring an R.id.name TextView.
     */
    public static class ViewHolderTag
    {

        @BindView(R.id.name)
        public TextView name;

        public ViewHolderTag(final View row)
        {
            ButterKnife.bind(this, row);
        }
    }

    /**
     * Holder for SHOP rows; the row's root view must be a ShopingCenterSearchRowView.
     */
    public static class ViewHolderShop
    {

        @BindView(R.id.root)
        public ShopingCenterSearchRowView root;

        public ViewHolderShop(final View row)
        {
            ButterKnife.bind(this, row);
        }
    }

    /**
     * Snapshot of one search. SearchFilter creates it with the shop matches, and the tag filter
     * later appends tags to the same items and exactMatches lists in place.
     */
    public static final class SearchState
    {

        /**
         * Represents the data items to display.
         * The pairs keys indicate here the type of data to display.
         */
        public final List<Pair<ItemType, Object>> items;

        /**
         * The query that brought the data from items list.
         */
        public final String query;

        /**
         * The items that match the query exactly.
         */
        public final List<Pair<ItemType, Object>> exactMatches;

        /**
         * items must be mutable and belongs to this state from here on. A PROGRESS row is appended
         * now and removed again when the tag results are published, so it has to stay the last
         * element until then.
         */
        public SearchState(List<Pair<ItemType, Object>> items, String query, List<Pair<ItemType, Object>> exactMatches)
        {
            this.items = items;
            this.query = query;
            this.exactMatches = exactMatches;
            // progress row at the end, replaced once the tag results arrive
            items.add(new Pair<>(ItemType.PROGRESS, null));
        }

    }

    /**
     * Five, one per ItemType ordinal. getViewTypeCount must cover every value getItemViewType
     * returns (0 to 4), as ListView requires.
     */
    public static final int ITEM_TYPE_COUNT = ItemType.values().length;

    public final LayoutInflater inflater;

    public final Activity activity;

    public final AutoCompleteTextView searchInput;

    /**
     * Replaced by SearchFilter.publishResults and extended in place by the tag filter. It is null
     * until the first search, which makes getCount return 0.
     */
    public SearchState state;

    public boolean isReady = true;

    public SearchAdapter(Activity context, AutoCompleteTextView searchInput)
    {
        this.activity = context;
        this.searchInput = searchInput;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        // Every item gets a trailing divider row, so n items yield 2n rows. For [SHOP, PROGRESS]
        // the rows are SHOP, divider, PROGRESS, divider, giving a count of 4.
        return this.state == null ? 0 : (this.state.items.size() * 2);
    }

    @Override
    public Object getItem(int position)
    {
        // Rows expose no data object or id; tag rows handle clicks through the listener set in
        // getView.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public int getViewTypeCount()
    {
        return ITEM_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Even positions read item position / 2 and report its type ordinal; odd positions are
        // dividers. With count 6, positions 0, 2 and 4 read items 0, 1 and 2, while positions 1, 3
        // and 5 are DIVIDER.
        if (position == 0 || position % 2 == 0) {
            return this.state.items.get(position / 2).left.ordinal();
        }
        else {
            return ItemType.DIVIDER.ordinal();
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        if (position == 0 || position % 2 == 0) {
            // even positions - items that are interactive and carry some data
            Pair<ItemType, Object> item = this.state.items.get(position / 2);

            // create view, if actual ListView didn't created one
            if (view == null) {
                // ListView passes a recycled view only for the same view type, so inflation
                // happens only for fresh rows. PROGRESS rows get no holder because nothing is
                // bound to them.
                if (item.left == ItemType.EMPTY) {
                    view = inflater.inflate(R.layout.search_list_empty, parent, false);
                    view.setTag(new ViewHolderEmpty(view));
                }
                else if (item.left == ItemType.SHOP) {
                    view = inflater.inflate(R.layout.search_list_shop, parent, false);
                    view.setTag(new ViewHolderShop(view));
                }
                else if (item.left == ItemType.PROGRESS) {
                    view = inflater.inflate(R.layout.search_list_progress, parent, false);
                }
                else if (item.left == ItemType.TAG) {
                    view = inflater.inflate(R.layout.search_list_tag, parent, false);
                    view.setTag(new ViewHolderTag(view));
                }
            }

            // bind the data for this item type
            if (item.left == ItemType.EMPTY) {
                ViewHolderEmpty holder = (ViewHolderEmpty) view.getTag();
                // The message embeds state.query, the untransformed text the search ran for.
                holder.label.setText("Brak wyników dla zapytania \"" + this.state.query + "\"");
            }
            else if (item.left == ItemType.SHOP) {
                // SHOP items carry the CategoryPaper that SearchFilter matched.
                CategoryPaper cp = (CategoryPaper) item.right;
                ViewHolderShop holder = (ViewHolderShop) view.getTag();
                holder.root.setShopingCenter(cp);
            }
            else if (item.left == ItemType.TAG) {
                ViewHolderTag holder = (ViewHolderTag) view.getTag();
                // TAG items carry the tag string returned by the tags request.
                holder.name.setText((String) item.right);

                // A new listener is attached on every bind, so a recycled tag row always refers to
                // its current item.
                view.setOnClickListener(new ItemClickListener(this, item, 0));
            }
        }
        else {
            // odd positions - inserted between the normal items list as divider
            if (view == null) {
                // Divider rows carry no data, so a recycled divider is returned unchanged.
                view = inflater.inflate(R.layout.search_list_divider, parent, false);
            }
        }

        return view;
    }

    @Override
    public Filter getFilter()
    {
        // Tied to the Looper of the thread calling getFilter. SearchFilter posts its state cleanup
        // and the delayed tag search to it.
        final Handler requestHandler = new Handler();
        // Tag search that SearchFilter runs after its delay. Its performFiltering never touches
        // state; only publishResults does.
        final Filter searchDelegate = new Filter()
        {

            @Override
            public FilterResults performFiltering(CharSequence constraint)
            {
                FilterResults results = new FilterResults();

                List<Pair<ItemType, Object>> items = new ArrayList<>();
                List<Pair<ItemType, Object>> exact = new ArrayList<>();

                // A null or empty constraint skips the request and publishes two empty lists.
                if (constraint != null && constraint.length() > 0) {
                    // the request is executed synchronously, filtering already runs
                    // on a worker thread
                    Call<List<String>> call = OfferRepository.getInstance(activity).getTags(constraint.toString());

                    try {
                        Response<List<String>> response = call.execute();
                        List<String> tags;

                        // A successful response without a body goes to the same ErrorUtils path as
                        // a failed one.
                        if (response.isSuccessful() && response.body() != null) {
                            tags = response.body();
                        }
                        else {
                            throw ErrorUtils.buildResponseData(response, call);
                        }

                        if (tags != null) {
                            for (String tag : tags) {
                                Pair<ItemType, Object> it = new Pair<>(SearchAdapter.ItemType.TAG, tag);
                                items.add(it);

                                // Counts as exact when the tag is as long as the typed text. For
                                // query "abc", tag "abc" goes into both lists, while "abcd" goes
                                // only into items.
                                if (tag.length() == constraint.length()) {
                                    exact.add(it);
                                }
                            }
                        }
                    } catch (IOException ex) {
                        // A failed request still yields results. As a result, publishResults still
                        // removes the progress row and may show the EMPTY row.
                        Log.e(SearchAdapter.class.getSimpleName(), ex.getMessage(), ex);
                        Toast.makeText(activity, activity.getString(R.string.errorSearchIO), Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        Log.e(SearchAdapter.class.getSimpleName(), ex.getMessage(), ex);
                        Toast.makeText(activity, activity.getString(R.string.errorSearchUnknown), Toast.LENGTH_SHORT).show();
                    }
                }

                // results.values carries both lists as a Pair of items and exact matches; count is
                // the number of tags.
                List<Pair<ItemType, Object>>[] values = new List[] {items, exact};
                results.count = values[0].size();
                results.values = new Pair<>(values[0], values[1]);

                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results)
            {
                // apply the results only if the current state still belongs to this query
                if (state != null && constraint != null) {
                    // Results for an older query are dropped. Tags for "ab" that arrive after the
                    // user typed "abc" leave the "abc" state untouched.
                    if (state.query.equals(constraint.toString())) {
                        SearchState updated = state;

                        // remove previous progress bar view
                        updated.items.remove(updated.items.size() - 1);

                        // add the lists from filtered results to current adapter state
                        Pair<List<Pair<ItemType, Object>>, List<Pair<ItemType, Object>>> itemPair =
                                (Pair<List<Pair<ItemType, Object>>, List<Pair<ItemType, Object>>>) results.values;
                        // Tags follow the shop matches already in the list. [SHOP x, PROGRESS]
                        // with tags [t1] becomes [SHOP x, TAG t1].
                        updated.items.addAll(itemPair.left);
                        updated.exactMatches.addAll(itemPair.right);

                        // show the empty row when nothing was found
                        if (updated.items.isEmpty()) {
                            updated.items.add(new Pair<>(ItemType.EMPTY, null));
                        }

                        // Runs on the UI thread, where Filter delivers publishResults.
                        notifyDataSetChanged();
                        isReady = true;
                    }
                }
            }
        };

        // Each call builds a new Handler, delegate and SearchFilter, so cancelling a pending
        // request works only within one returned filter.
        return new SearchFilter(this, requestHandler, searchDelegate);
    }
}
