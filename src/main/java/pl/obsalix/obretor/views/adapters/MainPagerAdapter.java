/*
 * Supplies the four pages of a ViewPager: shops, current papers, a shopping list and favourites,
 * in positions 0 to 3. The constructor binds string and color resources and builds the three tile
 * adapters once, keeping them for the adapter's whole life. instantiateItem inflates a page, hooks
 * its list view to the matching adapter and stores that adapter as the view's tag, and destroyItem
 * reads the tag back to detach it. While registered on the EventBus, a filter change refreshes
 * whichever page currentPage names, and an ActivityDestroyedEvent for the owning activity ends the
 * registration.
 */
package pl.obsalix.obretor.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;

import events.ActivityDestroyedEvent;
import events.FilterChangedEvent;

import ads.mediation.ViewIds;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.adapters.base.BaseTileAdapter;
import pl.obsalix.obretor.views.observable.ObservableListView;
import pl.obsalix.obretor.views.observable.ScrollListener;
import pl.obsalix.obretor.views.shopping_list.ShoppingListView;

import app.offers.OfferRepository;

import app.papers.ActualPapersAdapter;
import app.papers.ShopsAdapter;

import app.ui.AppUtils;

public class MainPagerAdapter extends PagerAdapter {

    @BindString(R.string.CATEGORY_SHOPS_NAME)
    public String categoryShopsName;
    @BindString(R.string.CATEGORY_PAPERS_NAME)
    public String categoryPapersName;
    @BindString(R.string.CATEGORY_SHOPPING_LIST_NAME)
    public String categoryShoppingListName;
    @BindString(R.string.CATEGORY_FAVORITES_NAME)
    public String categoryFavoritesName;

    @BindColor(R.color.refreshColor)
    public int refreshColor;

    public ShoppingListView shoppingList;

    /**
     * Starts at 0 and is not changed in this class; the FilterChangedEvent handler reads it to
     * choose which page to refresh.
     */
    public int currentPage = 0;

    public final ShopsAdapter shopCentersAdapter;
    public final ActualPapersAdapter actualPapersAdapter;
    public final FavouritePapersAdapter favouritePapersAdapter;
    /**
     * Passed to ShoppingListView.setup each time a filter change arrives while page 2 is current.
     */
    public final OfferRepository shoppingListCallback;

    public final Activity activity;
    public final LayoutInflater inflater;
    /**
     * Handed to each tile adapter and used as the top margin of the favourites empty placeholder.
     */
    public final int topMargin;

    public MainPagerAdapter(Activity activity, int topMargin, OfferRepository shoppingListCallback) {
        // The adapter registers on the shared bus here and unregisters only when an
        // ActivityDestroyedEvent for this same activity arrives. Until then the bus keeps a reference
        // to it.
        EventBus.getDefault().register(this);
        // Fills the @BindString and @BindColor fields from the activity's resources; refreshColor
        // is read later in instantiateItem.
        ButterKnife.bind(this, activity);
        this.activity = activity;
        this.topMargin = topMargin;
        this.shoppingListCallback = shoppingListCallback;
        shopCentersAdapter = new ShopsAdapter(activity, topMargin);
        actualPapersAdapter = new ActualPapersAdapter(activity, topMargin);
        favouritePapersAdapter = new FavouritePapersAdapter(activity, topMargin);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        // Fixed at four; instantiateItem has a case for positions 0 to 3 only.
        return 4;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Positions 0, 1 and 3 carry their BaseTileAdapter in the view tag; clearing its list view
        // and refresh layout keeps the long-lived adapter from holding views that are being
        // removed.
        if (position != 2) {
            //the shopping list page carries no adapter tag
            View view = (View) object;
            BaseTileAdapter adapter = (BaseTileAdapter) view.getTag();
            adapter.attachListView(null);
            adapter.setRefreshLayout(null);
        }
        container.removeView((View) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Both stay null for a position outside 0 to 3, in which case nothing is added and null is
        // returned.
        View view = null;
        BaseTileAdapter adapter = null;
        switch (position) {
            case 0:
                view = inflater.inflate(R.layout.shop_centers_list, container, false);
                adapter = shopCentersAdapter;
                break;
            case 1:
                view = inflater.inflate(R.layout.actual_papers_list, container, false);
                adapter = actualPapersAdapter;
                break;
            case 2:
                view = inflater.inflate(R.layout.shopping_list, container, false);
                // Kept so isSearchResultVisible and the filter handler can reach the shopping
                // list; it stays null until this page is first built.
                shoppingList = view.findViewById(R.id.shoppingList);
                break;
            case 3:
                view = inflater.inflate(R.layout.favorite_shop_centers_list, container, false);
                RelativeLayout emptyListPlaceholder = view.findViewById(R.id.emptyFavorite);
                // The placeholder's existing layout params are changed in place before the page is
                // added to the container, so the new margin is picked up at the first layout.
                RelativeLayout.LayoutParams emptyListPlaceholderParams = (RelativeLayout.LayoutParams) emptyListPlaceholder.getLayoutParams();
                emptyListPlaceholderParams.topMargin = topMargin;
                adapter = favouritePapersAdapter;
                favouritePapersAdapter.setEmptyView(emptyListPlaceholder, true);
                ImageView emptyFavoriteIcon = emptyListPlaceholder.findViewById(R.id.favoriteIcon);
                emptyFavoriteIcon.setImageResource(AppUtils.favoriteIconFilled(false));
                break;
        }

        SwipeRefreshLayout refreshLayout = null;
        // Only pages whose root is a SwipeRefreshLayout get the refresh color; for others the
        // adapter is given a null refresh layout below.
        if (view instanceof SwipeRefreshLayout) {
            refreshLayout = (SwipeRefreshLayout) view;
            refreshLayout.setColorSchemeColors(refreshColor);
        }

        if (view != null && adapter != null) {
            ObservableListView listView = view.findViewById(R.id.listView);
            // The activity must implement ScrollListener; otherwise this cast throws
            // ClassCastException.
            listView.setScrollViewCallbacks((ScrollListener) activity);
            listView.setAdapter(adapter);
            adapter.attachListView(listView);
            adapter.setRefreshLayout(refreshLayout);
            container.addView(view);
            // The tag is what destroyItem later reads to detach the adapter.
            view.setTag(adapter);
        } else if (view != null) {
            container.addView(view);
        }

        return view;
    }

    public final boolean isSearchResultVisible() {
        // False until page 2 has been instantiated; after that it reports whether the shopping
        // list's cached search result view is VISIBLE.
        return shoppingList != null &&
                ((RecyclerView) shoppingList.findViewCached(ViewIds.searchResult)).getVisibility() == View.VISIBLE;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityDestroyedEvent event) {
        // Compares by identity, so destruction of any other activity leaves this adapter
        // registered.
        if (event.activity == activity) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilterChangedEvent event) {
        // Page 0 re-applies its filter, page 1 receives the event's filter and page 2 rebuilds the
        // shopping list; for page 3 or any other value nothing happens.
        switch (currentPage) {
            case 0:
                shopCentersAdapter.applyFilter();
                break;

            case 1:
                actualPapersAdapter.setFilter(event.filter);
                break;

            case 2:
                shoppingList.setup(activity, shoppingListCallback);
                break;
        }
    }

}
