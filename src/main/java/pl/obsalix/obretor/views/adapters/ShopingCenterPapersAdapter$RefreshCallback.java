package pl.obsalix.obretor.views.adapters;

import java.util.List;

import app.content.Issue;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.adapters.base.BasePapersAdapter;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the single response listing every paper of the shop. Failures use the refresh messages.
 */
public final class ShopingCenterPapersAdapter$RefreshCallback extends BasePapersAdapter<Issue>.PapersCallback
{

    public ShopingCenterPapersAdapter$RefreshCallback(ShopingCenterPapersAdapter adapter)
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
            // The whole list comes in one response, so the flag is always false, unlike the search
            // refresh, which checks for a full page.
            owner.setItems(list, false, null);
        }
    }

    public final ShopingCenterPapersAdapter owner;
}
