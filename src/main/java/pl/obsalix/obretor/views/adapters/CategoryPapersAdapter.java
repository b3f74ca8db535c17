/*
 * A paginated list of papers for one category. The constructor fills the empty view with the
 * category name, creates two callbacks and loads the first page. PapersRefreshCallback replaces
 * the items and keeps paging on only when the page held at least 20 papers. PapersFetchCallback
 * hides the loader and appends each further page. onLoadMore requests the papers after the id of
 * the last item shown, so it relies on such an item being present.
 */
package pl.obsalix.obretor.views.adapters;

import android.app.Activity;
import android.widget.TextView;

import app.content.Issue;

import app.offers.OfferRepository;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.adapters.base.BasePapersAdapter;

import ui.Category;
import java.util.List;
import pl.obsalix.obretor.utils.ErrorUtils;
import retrofit2.Call;
import retrofit2.Response;

public class CategoryPapersAdapter extends BasePapersAdapter<Issue>
{
  @BindView(R.id.emptyView)
  public TextView emptyView;

  @BindString(R.string.categoryPapersEmpty)
  public String emptyInfoPattern;

  public final Category category;
  public final PapersRefreshCallback refreshCallback;
  public final PapersFetchCallback fetchCallback;

  public CategoryPapersAdapter(Activity activity, int topMargin, final Category category)
  {
    super(topMargin, activity, -1);
    ButterKnife.bind(this, activity);
    this.category = category;

    // emptyInfoPattern is a format string that receives the category name as its only argument.
    emptyView.setText(String.format(emptyInfoPattern, category.getName()));

    refreshCallback = new PapersRefreshCallback(this);
    fetchCallback = new PapersFetchCallback(this);

    setEmptyView(emptyView, false);

    // Both callbacks are created before this call because the reload passes refreshCallback to the
    // repository.
    onReload();
  }

  @Override
  public final void onReload()
  {
    OfferRepository
        .getInstance(activity)
        .loadHeadCategoryPapers(refreshCallback, category.getId());
  }

  @Override
  public final void onLoadMore()
  {
    OfferRepository
        .getInstance(activity)
        .loadNextCategoryPapers(fetchCallback, category.getId(), lastItem().getId());
  }

  public static final class PapersFetchCallback extends BasePapersAdapter<Issue>.PapersCallback
  {
    public final CategoryPapersAdapter owner;

    public PapersFetchCallback(CategoryPapersAdapter owner)
    {
      // owner.super ties this inner PapersCallback to the given adapter and supplies its IO and
      // unknown-error messages.
      owner.super(R.string.errorPapersFetchIO,
          R.string.errorPapersFetchUnknown);
      this.owner = owner;
    }

    @Override
    public final void onResponse(Call<List<Issue>> call, Response<List<Issue>> response)
    {
      if(!ErrorUtils.notifyIfFailed(call, response, this)) return;
      owner.scrollToLoader(false);

      List<Issue> nextPage = response.body();
      owner.addItems(nextPage);
    }
  }

  public static final class PapersRefreshCallback extends BasePapersAdapter<Issue>.PapersCallback
  {
    public final CategoryPapersAdapter owner;

    public PapersRefreshCallback(CategoryPapersAdapter owner)
    {
      owner.super(R.string.errorPapersRefreshIO,
          R.string.errorPapersRefreshUnknown);
      this.owner = owner;
    }

    @Override
    public final void onResponse(Call<List<Issue>> call, Response<List<Issue>> response)
    {
      if(!ErrorUtils.notifyIfFailed(call, response, this)) return;
      owner.setRefreshEnabled(false);

      // The first page is kept in loadedPapers as well as shown.
      owner.loadedPapers = response.body();
      // a full first page means more papers may follow
      owner.setItems(owner.loadedPapers, owner.loadedPapers.size() >= 20, null);
    }
  }
}
