package pl.obsalix.obretor.views.adapters;

import java.util.List;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.adapters.base.BasePapersAdapter;

import retrofit2.Call;
import retrofit2.Response;

import app.content.Issue;

public final class CategoryPapersAdapter$PapersFetchCallback extends BasePapersAdapter<Issue>.PapersCallback
{
  public final CategoryPapersAdapter owner;

  public CategoryPapersAdapter$PapersFetchCallback(CategoryPapersAdapter owner)
  {
    owner.super(R.string.errorPapersFetchIO,
        R.string.errorPapersFetchUnknown);
    this.owner = owner;
  }

  @Override
  public final void onResponse(Call<List<Issue>> call, Response<List<Issue>> response)
  {
    if(!ErrorUtils.notifyIfFailed(call, response, this)) return;
    // The loader is dismissed before the new page is appended.
    owner.scrollToLoader(false);

    List<Issue> nextPage = response.body();
    // The next page is appended after the papers already shown.
    owner.addItems(nextPage);
  }
}
