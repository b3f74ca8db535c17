/*
 * A tile adapter listing categories fetched through OfferRepository. The constructor binds
 * resources, records the current language and starts a load through onReload. loadCallback then
 * turns off refreshing, removes categories without papers unless the list is shown from shops,
 * puts Category.ALL first and replaces the items. On failure it also turns off refreshing and
 * shows a toast whose text depends on whether the error was an IOException. Each tile holder is
 * given the fromShops mode when it is created and is then bound to its category.
 */
package pl.obsalix.obretor.views.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.offers.OfferRepository;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.CategoryRowView;
import pl.obsalix.obretor.views.adapters.base.BaseTileAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.Category;

public final class CategoriesAdapter extends BaseTileAdapter
{
  public final boolean fromShops;
  public String categoryFilter;
  // The language the list was loaded in; CategoriesActivity reloads when it changes.
  public String language;
  @BindDimen(R.dimen.categoryItemDividerHeight)
  public int categoryItemDividerHeight;

  public final Callback<List<Category>> loadCallback;

  public CategoriesAdapter(int topMargin, final Activity activity, boolean fromShops)
  {
    super(topMargin, activity, R.layout.item_category, -2.0F, -1, 1, R.dimen.categoryItemDividerHeight);
    ButterKnife.bind(this, activity);

    this.fromShops = fromShops;
    language = activity.getString(R.string.language);
    // The callback must be assigned before onReload runs at the end of the constructor, because
    // the load hands it to the repository.
    loadCallback = new Callback<List<Category>>()
    {
      @Override
      public void onResponse(Call<List<Category>> call, Response<List<Category>> response)
      {
        // When notifyIfFailed returns false the method stops here and the refresh indicator is
        // left as it is.
        if(!ErrorUtils.notifyIfFailed(call, response, this)) return;
        setRefreshEnabled(false);

        List<Category> items = response.body();
        if(!fromShops)
          for(Iterator<Category> it = items.iterator(); it.hasNext();)
          {
            Category category = it.next();
            // Categories with a paper count of zero or less are removed through the iterator,
            // which avoids a ConcurrentModificationException during the loop.
            if(category.getPaperCount() <= 0) it.remove();
          }

        // ALL is inserted after filtering, so the count check never removes it and it always stays
        // the first row.
        items.add(0, Category.ALL);
        setItems(items, false, null);
      }

      @Override
      public void onFailure(Call<List<Category>> call, Throwable t)
      {
        setRefreshEnabled(false);
        int error = t instanceof IOException ?
            R.string.errorCategoriesRefreshIO :
            R.string.errorCategoriesRefreshUnknown;
        Toast.makeText(activity, activity.getString(error), Toast.LENGTH_SHORT).show();
      }
    };

    onReload();
  }

  @Override
  public final void onLoadMore()
  {
  }

  @Override
  public final void onReload()
  {
    OfferRepository.getInstance(activity).loadCategories(loadCallback);
  }

  @Override
  public final int getTileBackgroundColorRes()
  {
    return R.drawable.category_hbar;
  }

  @Override
  public final Object createTileHolder(View v)
  {
    ViewHolder holder = new ViewHolder(v);
    holder.root.setFromShops(fromShops);
    return holder;
  }

  @Override
  public final void bindTile(Object holder, Object item)
  {
    ViewHolder h = (ViewHolder) holder;
    Category category = (Category) item;
    h.root.setCategory(category);
  }

  public static class ViewHolder
  {
    @BindView(R.id.root)
    public CategoryRowView root;

    public ViewHolder(View v)
    {
      ButterKnife.bind(this, v);
    }
  }
}
