/*
 * Shows search results for the query passed in the launching intent. processIntent reads the
 * query; if categories are already loaded it shows results at once, otherwise it asks the offer
 * repository to load them with this activity as the Retrofit callback. onResponse and onFailure
 * finish that path by showing results or an error. showResults builds the adapter on first use and
 * then only reloads it with the current query. While the list scrolls, onScrolled slides the
 * action bar in and out.
 */
package pl.obsalix.obretor.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui2.TrafficNotificationActivity;
import app.device.identity.PaperInfoListener;

import shops.CategoryPaper;

import events.TileEvent;

import java.util.List;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.adapters.SearchResultAdapter;
import pl.obsalix.obretor.views.observable.ObservableListView;
import pl.obsalix.obretor.views.observable.ScrollListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResultActivity
    extends TrafficNotificationActivity
    implements Callback<List<CategoryPaper>>, ScrollListener {

    public static final int defaultValue = 0;

    /**
     * These fields, and the views below, are filled by ButterKnife.bind in onCreate and are
     * unusable before it.
     */
    @BindColor(R.color.refreshColor) public int refreshColor;
    @BindDimen(R.dimen.actionBarHeight) public int actionBarHeight;

    @BindView(R.id.splashLayout) public ConstraintLayout splashLayout;
    @BindView(R.id.contentLayout) public RelativeLayout contentLayout;
    @BindView(R.id.listView) public ObservableListView papersList;
    @BindView(R.id.swipelayout) public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.searchName) public TextView searchName;
    @BindView(R.id.actionBar) public RelativeLayout actionBar;

    /**
     * Null until the first showResults; onConfigurationChanged checks it for that reason.
     */
    public SearchResultAdapter adapter;
    public String searchQuery;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // Binding must follow setContentView because it looks views up in the inflated layout, and
        // processIntent needs searchName.
        ButterKnife.bind(this);
        processIntent(getIntent());
    }

    /**
     * A new intent reuses this activity; processIntent swaps in the new query and reuses any
     * existing adapter.
     */
    @Override public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processIntent(intent);
    }

    /**
     * Without a searchQuery extra there is nothing to show, so the error is logged and the
     * activity closes.
     */
    public final void processIntent(Intent intent) {
        searchQuery = intent.getStringExtra("searchQuery");
        if (searchQuery != null) {
            searchName.setText(searchQuery);
            // categoriesLoaded decides between showing results now and loading first; the load
            // reports back through onResponse or onFailure.
            if (offerRepository.categoriesLoaded) {
                showResults();
            } else {
                offerRepository.loadShopCenters(this, true);
            }
        } else {
            Log.e(SearchResultActivity.class.getSimpleName(), "searchQuery == null");
            finish();
        }
    }

    @Override public final void onResponse(Call<List<CategoryPaper>> call, Response<List<CategoryPaper>> response) {
        // Results are shown only when ErrorUtils.notifyIfFailed returns true for this call and
        // response.
        if (ErrorUtils.notifyIfFailed(call, response, this)) {
            showResults();
        }
    }

    @Override public final void onFailure(Call<List<CategoryPaper>> call, Throwable t) {
        // The error is shown only while categories are still not loaded, so a failure after an
        // earlier load leaves existing results visible.
        if (!offerRepository.categoriesLoaded) {
            showError(t, errorContainer(), new PaperInfoListener(this, 4));
        }
    }

    /**
     * Adapter setup, its wiring to the list and refresh layout, and the TileEvent post all run
     * once; later calls skip to the reload.
     */
    public final void showResults() {
        if (adapter == null) {
            adapter = new SearchResultAdapter(this, actionBarHeight, searchQuery);
            refreshLayout.setColorSchemeColors(refreshColor);
            papersList.setScrollViewCallbacks(this);
            papersList.setAdapter(adapter);
            adapter.attachListView(papersList);
            adapter.setRefreshLayout(refreshLayout);
            eventBus.post(new TileEvent(adapter));
        }
        // Updating the query before onReload makes a query from a new intent replace the old one.
        adapter.query = searchQuery;
        adapter.onReload();
        adapter.setRefreshEnabled(true);

        // Content is shown and the splash hidden only once results are being loaded.
        contentLayout.setVisibility(View.VISIBLE);
        splashLayout.setVisibility(View.GONE);
    }

    // Moves the action bar along with the scroll, clamped between fully shown and fully hidden.
    @Override public final void onScrolled(int oldScrollY, int scrollY) {
        // The new offset is the current translation plus scrollY minus oldScrollY. For example,
        // with height 56, translation -50, oldScrollY 100 and scrollY 80, the offset is -70,
        // clamped to -56.
        int newTranslationY = scrollY - oldScrollY + (int) actionBar.getTranslationY();
        // When scrollY exceeds oldScrollY, only the upper bound 0 (fully shown) is enforced.
        // Otherwise only the lower bound -actionBarHeight (fully hidden) is enforced.
        if (oldScrollY < scrollY) {
            if (newTranslationY > 0) {
                newTranslationY = 0;
            }
        } else if (newTranslationY < -actionBarHeight) {
            newTranslationY = -actionBarHeight;
        }
        actionBar.setTranslationY(newTranslationY);
    }

    /**
     * Required by ScrollListener; no action is needed at scroll start or stop.
     */
    @Override public final void onScrollStart() {
    }

    @Override public final void onScrollStop() {
    }

    /**
     * The back icon just closes this screen.
     */
    @OnClick(R.id.back) public void onBackClick() {
        finish();
    }

    @Override public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter exists only after showResults, so it is relaid out only if results were
        // already shown.
        if (adapter != null) {
            adapter.updateLayout();
        }
    }
}
