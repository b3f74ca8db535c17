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

public class CategoryPapersAdapter extends BasePapersAdapter<Issue>
{
  @BindView(R.id.emptyView)
  public TextView emptyView;

  @BindString(R.string.categoryPapersEmpty)
  public String emptyInfoPattern;

  public final Category category;
  public final CategoryPapersAdapter$PapersRefreshCallback refreshCallback;
  public final CategoryPapersAdapter$PapersFetchCallback fetchCallback;

  public CategoryPapersAdapter(Activity activity, int tileLayoutId, final Category category)
  {
    super(tileLayoutId, activity, -1);
    ButterKnife.bind(this, activity);
    this.category = category;

    // emptyInfoPattern and emptyView are only set by the bind call above, so that call must come
    // first.
    emptyView.setText(String.format(emptyInfoPattern, category.getName()));

    refreshCallback = new CategoryPapersAdapter$PapersRefreshCallback(this);
    fetchCallback = new CategoryPapersAdapter$PapersFetchCallback(this);

    // The empty view is registered before the first load, so an empty result can show it.
    setEmptyView(emptyView, false);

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
    // The next page is requested after the last loaded paper's id, so at least one item must
    // already be loaded.
    OfferRepository
        .getInstance(activity)
        .loadNextCategoryPapers(fetchCallback, category.getId(), lastItem().getId());
  }
}
