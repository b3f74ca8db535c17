/*
 * A sectioned tile adapter for the favourites held in OfferRepository: favourite shop centres and
 * favourite categories, each under its own header label. onReload builds a successful response
 * from the repository's two lists and passes it straight to loadCallback. The callback drops any
 * empty section and replaces the items with paging off. The adapter registers itself as the
 * repository's listener, and onDataChanged from that interface runs another reload.
 */
package pl.obsalix.obretor.views.adapters;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import app.offers.OfferRepository;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.adapters.base.BaseShopingCentersAdapter;
import pl.obsalix.obretor.views.adapters.base.BaseTileAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shops.CategoryPaper;

import storage.ShoppingListListener;

import ui.Category;

public class FavouritePapersAdapter extends BaseShopingCentersAdapter implements ShoppingListListener
{
  @BindString(R.string.favorite_shops)
  public String favoriteShops;

  @BindString(R.string.favorite_category)
  public String favoriteCategory;

  public final Callback<Pair<List<CategoryPaper>, List<Category>>> loadCallback;

  public FavouritePapersAdapter(final Activity activity, final int topMargin)
  {
    super(activity, topMargin, R.layout.actual_papers_header);
    ButterKnife.bind(activity);

    loadCallback = new Callback<Pair<List<CategoryPaper>, List<Category>>>()
    {
      @Override
      public void onResponse(final Call<Pair<List<CategoryPaper>, List<Category>>> call, final Response<Pair<List<CategoryPaper>, List<Category>>> response)
      {
        setRefreshEnabled(false);

        // If both lists are empty no section is added, and the items are set to an empty list.
        if(response.body() != null)
        {
          List<BaseTileAdapter.Section> sections = new ArrayList<>();

          if(!response.body().first.isEmpty())
          {
            sections.add(new BaseTileAdapter.Section(favoriteShops, response.body().first));
          }

          if(!response.body().second.isEmpty())
          {
            sections.add(new BaseTileAdapter.Section(favoriteCategory, response.body().second));
          }

          // Paging is off because favourites arrive complete, which matches the empty onLoadMore.
          setItems(sections, false, null);
        }
      }

      @Override
      public void onFailure(final Call<Pair<List<CategoryPaper>, List<Category>>> call, final Throwable t)
      {
      }
    };

    // This runs after loadCallback is assigned because onReload calls the callback directly.
    onReload();

    OfferRepository.getInstance(activity).listener = this;
  }

  @Override
  public final void bindTile(final Object holder, final Object tile)
  {
    super.bindTile(holder, tile);

    final BaseShopingCentersAdapter.ViewHolder h = (BaseShopingCentersAdapter.ViewHolder) holder;
    // The base class binds the tile first, and only then is it marked as a favourite.
    h.tileRoot.setFavoriteTile(true);
  }

  public static class HeaderViewHolder
  {
    @BindView(R.id.label)
    public TextView label;

    public HeaderViewHolder(View v)
    {
      ButterKnife.bind(this, v);
    }
  }

  @Override
  public final Object createItemHolder(final View v)
  {
    return new HeaderViewHolder(v);
  }

  @Override
  public final void bindHeader(Object holder, Object item)
  {
    final HeaderViewHolder h = (HeaderViewHolder) holder;
    final String label = (String) item;
    h.label.setText(label);
  }

  @Override
  public final void onLoadMore()
  {
  }

  @Override
  public final void onCancelLoad()
  {
  }

  @Override
  public final void onDataChanged()
  {
    onReload();
  }

  @Override
  public final long getRefreshInterval()
  {
    return -1L;
  }

  @Override
  public final void onReload()
  {
    // favourites are kept by the repository, so the callback is fed directly
    final OfferRepository repo = OfferRepository.getInstance(activity);
    // The call argument is null, which works because loadCallback reads only the response body.
    loadCallback.onResponse(null, Response.success(new Pair<>(repo.favoriteShopCenters, repo.favoriteCategories)));
  }
}
