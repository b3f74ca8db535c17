/*
 * Pages tag search results as paper tiles. onReload asks the API for the first 20 results of
 * query, and onLoadMore asks for the next 20 after the id of the last shown item. Both go through
 * OfferRepository's ResponseCallback, which hands the response to RefreshCallback or
 * FetchCallback. RefreshCallback installs the first page and decides whether more pages exist,
 * while FetchCallback appends later pages. bindTile fills each tile with the shop name, cover,
 * description and a click listener.
 */
package pl.obsalix.obretor.views.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.papers.ItemClickListener;

import obretor.ApiClient;

import app.content.Issue;

import java.util.List;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.adapters.base.BasePapersAdapter;

import app.offers.OfferRepository;

import shops.CategoryPaper;
import pl.obsalix.obretor.utils.ErrorUtils;
import retrofit2.Call;
import retrofit2.Response;

public class SearchResultAdapter extends BasePapersAdapter<Issue> {

    public static final int INITIAL_INDEX = 0;

    public String query;

    @BindString(R.string.searchResultEmpty)
    public String emptyInfoPattern;

    @BindView(R.id.emptyView)
    public TextView emptyView;

    @BindString(R.string.search_page)
    public String searchPage;

    @BindString(R.string.search_page)
    public String searchPages;

    public final RefreshCallback refreshCallback;

    public final FetchCallback fetchCallback;

    public List<Issue> firstPage;

    /**
     * ButterKnife.bind with an Activity binds through SearchResultAdapter_ViewBinding against the
     * window's decor view. emptyView must therefore be in the activity layout, and the strings are
     * filled before the next line formats the empty message with the query argument.
     */
    public SearchResultAdapter(Activity activity, int topMargin, String query) {
        super(topMargin, activity, -1);
        ButterKnife.bind(this, activity);

        this.emptyView.setText(String.format(this.emptyInfoPattern, query));
        // Both callbacks are created once and reused for every request of this adapter.
        this.refreshCallback = new RefreshCallback(this);
        this.fetchCallback = new FetchCallback(this);
        this.setEmptyView(this.emptyView, false);
    }

    @Override
    public Object createTileHolder(View row) {
        return new ViewHolder(row);
    }

    @Override
    public void onReload() {
        OfferRepository repository = OfferRepository.getInstance(activity);
        ApiClient client = repository.apiClient;
        // The page size of 20 must match the threshold in RefreshCallback that decides whether
        // more pages exist.
        client.service.getHeadSearchTagResult(this.query, 20, ApiClient.DEFAULT_VALUE.value,
                        client.context.getResources().getString(R.string.language))
                .enqueue(repository.new ResponseCallback<>(this.refreshCallback, null, null));
    }

    @Override
    public void onLoadMore() {
        OfferRepository repository = OfferRepository.getInstance(activity);
        // The id of the last shown item is the cursor for the next page.
        int lastId = this.lastItem().getId();
        ApiClient client = repository.apiClient;
        client.service.getNextPackSearchTagResult(this.query, lastId, 20, ApiClient.DEFAULT_VALUE.value,
                        client.context.getResources().getString(R.string.language))
                .enqueue(repository.new ResponseCallback<>(this.fetchCallback, null, null));
    }

    @Override
    public void bindTile(Object tileHolder, Object item) {
        ViewHolder holder = (ViewHolder) tileHolder;
        Issue paper = (Issue) item;
        CategoryPaper shopCenter = paper.progressTracker;

        // The shop name is written only when the paper has a CategoryPaper in progressTracker.
        if (shopCenter != null) {
            holder.shopName.setText(shopCenter.getName());
        }

        holder.paperCover.setImageUrl(paper.getCoverUrl());
        holder.description.setText(paper.getDescription(searchPage, searchPages));
        holder.tileRoot.setOnClickListener(new ItemClickListener(this, paper, 1));
        holder.tileRoot.setPaperId(paper.getId());
    }

    public static final class FetchCallback extends BasePapersAdapter<Issue>.PapersCallback
    {

        public FetchCallback(SearchResultAdapter adapter)
        {
            // Qualified super call: the inner PapersCallback is created with adapter as its
            // enclosing instance and with the string ids for fetch errors.
            adapter.super(R.string.errorPapersFetchIO, R.string.errorPapersFetchUnknown);
            owner = adapter;
        }

        @Override
        public final void onResponse(Call<List<Issue>> call, Response<List<Issue>> response)
        {
            // The body is read only when notifyIfFailed returns true; otherwise nothing is changed
            // here.
            if (ErrorUtils.notifyIfFailed(call, response, this)) {
                owner.scrollToLoader(false);

                List<Issue> list = response.body();
                owner.addItems(list);
            }
        }

        public final SearchResultAdapter owner;
    }

    public static final class RefreshCallback extends BasePapersAdapter<Issue>.PapersCallback
    {

        public RefreshCallback(SearchResultAdapter adapter)
        {
            adapter.super(R.string.errorPapersRefreshIO, R.string.errorPapersRefreshUnknown);
            owner = adapter;
        }

        @Override
        public final void onResponse(Call<List<Issue>> call, Response<List<Issue>> response)
        {
            if (ErrorUtils.notifyIfFailed(call, response, this)) {
                owner.setRefreshEnabled(false);

                List<Issue> list = response.body();
                // firstPage keeps the same list object that is passed to setItems below.
                owner.firstPage = list;
                boolean hasMore;
                // hasMore is true only for a page of 20 or more, the size onReload requests. A shorter
                // page means the results have ended.
                if (list.size() >= 20) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                owner.setItems(owner.firstPage, hasMore, null);
            }
        }

        public final SearchResultAdapter owner;
    }
}
