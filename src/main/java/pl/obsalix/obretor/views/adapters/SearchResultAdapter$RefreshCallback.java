package pl.obsalix.obretor.views.adapters;

import java.util.List;

import app.content.Issue;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.adapters.base.BasePapersAdapter;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the first page of a tag search. Failures are reported with the refresh messages given to
 * the super constructor.
 */
public final class SearchResultAdapter$RefreshCallback extends BasePapersAdapter<Issue>.PapersCallback
{

    public SearchResultAdapter$RefreshCallback(SearchResultAdapter adapter)
    {
        adapter.super(R.string.errorPapersRefreshIO, R.string.errorPapersRefreshUnknown);
        owner = adapter;
    }

    @Override
    public final void onResponse(Call<List<Issue>> call, Response<List<Issue>> response)
    {
        // The list is replaced only when notifyIfFailed returns true.
        if (ErrorUtils.notifyIfFailed(call, response, this)) {
            owner.setRefreshEnabled(false);

            List<Issue> list = response.body();
            owner.items2 = list;
            boolean flag;
            // flag is true only for a page of 20 or more, the size onReload requests. A shorter
            // page means the results have ended.
            if (list.size() >= 20) {
                flag = true;
            } else {
                flag = false;
            }
            owner.setItems(owner.items2, flag, null);
        }
    }

    public final SearchResultAdapter owner;
}
