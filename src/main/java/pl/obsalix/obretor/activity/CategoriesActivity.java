/*
 * Shows a list of categories, of shops or of papers depending on the boolean "fromShops" intent
 * extra, with pull-to-refresh and an action bar that slides as the list scrolls. onCreate binds
 * the views and builds a CategoriesAdapter that is given the list view and refresh layout. It then
 * posts a TileEvent carrying that adapter on the inherited event bus. Two event-bus subscribers
 * run on the main thread: one finishes the screen when an ActivityFinishEvent names this exact
 * instance, the other shows the favorite dialog while the screen is resumed. Analytics start and
 * stop follow onResume and onPause.
 */
package pl.obsalix.obretor.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;

import java.util.Objects;

import app.analytics.IwaTracker;

import app.ui2.TrafficNotificationActivity;

import analytics.Analytics;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.TimeHideableLayout;
import pl.obsalix.obretor.views.adapters.CategoriesAdapter;
import pl.obsalix.obretor.views.observable.ObservableListView;
import pl.obsalix.obretor.views.observable.ScrollListener;

import events.ActivityFinishEvent;
import events.TileEvent;

import favorites.FavoriteChangedEvent;

public class CategoriesActivity extends TrafficNotificationActivity implements ScrollListener {

    /**
     * The view fields below are null until ButterKnife.bind runs in onCreate, and they are nulled
     * again when the binding is cleared.
     */
    @BindView(R.id.actionBar)
    public RelativeLayout actionBar;
    @BindView(R.id.listView)
    public ObservableListView categoriesList;
    @BindView(R.id.swipelayout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.name)
    public TextView activityLabel;
    @BindView(R.id.favoriteDialog)
    public TimeHideableLayout favoriteDialog;

    /**
     * Pixel height of the action bar. It is the furthest the bar slides up in onScrolled and is
     * also handed to the adapter.
     */
    @BindDimen(R.dimen.actionBarHeight)
    public int actionBarHeight;
    @BindColor(R.color.refreshColor)
    public int refreshColor;

    /**
     * Created in onCreate; onConfigurationChanged still checks it for null.
     */
    public CategoriesAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.onAppCreate();
        // The previous page view is ended before this screen's own events are sent.
        Analytics.endPageView();
        Analytics.sendFirebaseEvent("ekran_kategorie", null);
        IwaTracker.INSTANCE.trackScreen("ekran_kategorie");
        setContentView(R.layout.activity_categories);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; every bound field used below depends on it.
        ButterKnife.bind(this);

        // With no extras, or no "fromShops" key, the screen shows the papers label and builds the
        // adapter for papers.
        Bundle extras = getIntent().getExtras();
        boolean fromShops = false;
        if (extras != null) {
            fromShops = extras.getBoolean("fromShops", false);
        }

        activityLabel.setText(fromShops ? R.string.activityCategoriesShopName :
                R.string.activityCategoriesPapersName);
        refreshLayout.setColorSchemeColors(refreshColor);
        adapter = new CategoriesAdapter(actionBarHeight, this, fromShops);
        adapter.setRefreshLayout(refreshLayout);
        adapter.attachListView(categoriesList);
        String language = getResources().getString(R.string.language);
        // Reload only when the language differs from the one the adapter already uses
        if (!Objects.equals(adapter.language, language)) {
            adapter.language = language;
            adapter.reload();
        }
        categoriesList.setAdapter(adapter);
        // Scroll positions are reported to onScrolled below, which moves the action bar.
        categoriesList.setScrollViewCallbacks(this);

        // Hands the finished adapter to any TileEvent subscriber on the shared bus.
        eventBus.post(new TileEvent(adapter));
    }

    @OnClick (R.id.back)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Analytics.onAppStop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Analytics.onAppStart();
    }

    /**
     * The activity in the event is compared by reference, so only the instance it names finishes;
     * other open instances ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(
            ActivityFinishEvent event) {
        if (event.activity == this) {
            finish();
        }
    }

    /**
     * Runs when the configuration changes without the activity being recreated; the adapter
     * recomputes its layout.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            adapter.updateLayout();
        }
    }

    @Override
    public final void onScrollStart() {

    }

    @Override
    public final void onScrollStop() {

    }

    /**
     * Example with actionBarHeight 150: translation -20 and a scroll from 100 to 130 gives 10,
     * capped to 0. Translation -100 and a scroll from 130 to 40 gives -190, floored to -150.
     */
    @Override
    public final void onScrolled(int oldScrollY, int scrollY) {
        // Keep the action bar between fully shown (0) and fully hidden (-actionBarHeight)
        int newTranslationY = (int) actionBar.getTranslationY() + scrollY - oldScrollY;
        if (oldScrollY < scrollY) {
            if (newTranslationY > 0) {
                newTranslationY = 0;
            }
        } else {
            if (newTranslationY < -actionBarHeight) {
                newTranslationY = -actionBarHeight;
            }
        }
        actionBar.setTranslationY(newTranslationY);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteChangedEvent event) {
        // The resumed flag is inherited; a change that arrives while this screen is not resumed
        // shows no dialog here.
        if (resumed) {
            showFavoriteDialog(event.item, favoriteDialog);
        }
    }
}
