/*
 * Runs the base tile binding with the source view's context, then loads the two header strings
 * that label the favourite shops and favourite categories sections into the adapter.
 */
package pl.obsalix.obretor.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.adapters.base.BaseTileAdapter_ViewBinding;

public class FavouritePapersAdapter_ViewBinding extends BaseTileAdapter_ViewBinding
{
  @Deprecated
  public FavouritePapersAdapter_ViewBinding(FavouritePapersAdapter target, View source)
  {
    super(target, source.getContext());

    final Context context = source.getContext();
    final Resources res = context.getResources();
    target.favoriteShops = res.getString(R.string.favorite_shops);
    target.favoriteCategory = res.getString(R.string.favorite_category);
  }
}
