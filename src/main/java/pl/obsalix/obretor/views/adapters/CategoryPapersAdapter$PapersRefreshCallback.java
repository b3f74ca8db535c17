package pl.obsalix.obretor.views.adapters;

import java.util.List;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.adapters.base.BasePapersAdapter;

import retrofit2.Call;
import retrofit2.Response;

import app.content.Issue;

public final class CategoryPapersAdapter$PapersRefreshCallback extends BasePapersAdapter<Issue>.PapersCallback
{
  public final CategoryPapersAdapter owner;

  public CategoryPapersAdapter$PapersRefreshCallback(CategoryPapersAdapter owner)
  {
    owner.super(R.string.errorPapersRefreshIO,
        R.string.errorPapersRefreshUnknown);
    this.owner = owner;
  }

  @Override
  public final void onResponse(Call<List<Issue>> call, Response<List<Issue>> response)
  {
    // A failed response returns here, before any adapter state changes.
    if(!ErrorUtils.notifyIfFailed(call, response, this)) return;
    owner.setRefreshEnabled(false);

    // A refresh replaces the whole list, so pages fetched earlier are discarded.
    owner.loadedPapers = response.body();
    // a full first page means more papers may follow
    owner.setItems(owner.loadedPapers, owner.loadedPapers.size() >= 20, null);
  }
}
