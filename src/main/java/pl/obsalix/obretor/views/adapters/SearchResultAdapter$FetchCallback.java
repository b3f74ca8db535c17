package pl.obsalix.obretor.views.adapters;

import java.util.List;

import app.content.Issue;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.adapters.base.BasePapersAdapter;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Appends the page requested by onLoadMore. Failures are reported with the fetch messages.
 */
public final class SearchResultAdapter$FetchCallback extends BasePapersAdapter<Issue>.PapersCallback
{

    public SearchResultAdapter$FetchCallback(SearchResultAdapter adapter)
    {
        adapter.super(R.string.errorPapersFetchIO, R.string.errorPapersFetchUnknown);
        owner = adapter;
    }

    @Override
    public final void onResponse(Call<List<Issue>> call, Response<List<Issue>> response)
    {
        if (ErrorUtils.notifyIfFailed(call, response, this)) {
            // Called before the new items are added.
            owner.scrollToLoader(false);

            List<Issue> list = response.body();
            // Unlike the refresh, the page size is not checked here.
            owner.addItems(list);
        }
    }

    public final SearchResultAdapter owner;
}
