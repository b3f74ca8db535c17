/*
 * Shows the papers of one category. The category comes from the intent extras, either as a
 * serialized Category or as a "category_id" looked up in the inherited offer repository. If the
 * repository's categories are already loaded, showContent builds the list at once. Otherwise the
 * repository is asked to load shop centers with this activity as the Retrofit callback, and the
 * splash layout stays until a response lets showContent swap it for the content. With no extras or
 * no category found, the screen logs an error and finishes. The favorite button toggles the
 * category in the repository; FavoriteChangedEvent updates the icon and flag when its id matches.
 */
package pl.obsalix.obretor.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;

import app.ui.AppUtils;

import app.ui2.TrafficNotificationActivity;

import shops.CategoryPaper;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.TimeHideableLayout;
import pl.obsalix.obretor.views.adapters.CategoryPapersAdapter;
import pl.obsalix.obretor.views.observable.ObservableListView;
import pl.obsalix.obretor.views.observable.ScrollListener;

import ui.Category;

import events.TileEvent;

import favorites.FavoriteChangedEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryPapersActivity extends TrafficNotificationActivity
        implements ScrollListener, Callback<List<CategoryPaper>> {

    @BindView(R.id.actionBar)
    public RelativeLayout actionBar;
    @BindView(R.id.listView)
    public ObservableListView papersList;
    @BindView(R.id.swipelayout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.favorite)
    public ImageView favorite;
    @BindView(R.id.categoryName)
    public TextView categoryName;
    @BindView(R.id.splashLayout)
    public ConstraintLayout splashLayout;
    @BindView(R.id.contentLayout)
    public RelativeLayout contentLayout;
    @BindView(R.id.favoriteDialog)
    public TimeHideableLayout favoriteDialog;

    @BindDimen(R.dimen.actionBarHeight)
    public int actionBarHeight;
    @BindColor(R.color.refreshColor)
    public int refreshColor;

    /**
     * Set in onCreate; it stays null when neither extra resolves, and the screen then finishes.
     */
    public Category category;
    /**
     * Created only by showContent, so it is null while the repository is loading or after an early
     * finish; onConfigurationChanged checks for that.
     */
    public CategoryPapersAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_papers);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A serialized Category takes priority; the numeric id is used only when it is absent.
            category = (Category) AppUtils.getSerializableCompat(extras, "category", Category.class);
            if (category == null) {
                Integer categoryId = (Integer) AppUtils.getSerializableCompat(extras, "category_id", Integer.class);
                if (categoryId != null) {
                    // If the repository gives null for this id, the check below treats it like a
                    // missing category.
                    category = offerRepository.getCategoryById(categoryId);
                }
            }
            if (category != null) {
                if (offerRepository.categoriesLoaded) {
                    showContent();
                } else {
                    // This activity is the callback, so onResponse or onFailure carries the
                    // start-up on once loading ends.
                    offerRepository.loadShopCenters(this, true);
                }
            } else {
                Log.e("CategoryPapersActivity", "category can't be null");
                // finish does not stop onCreate itself; it simply returns with the views bound and
                // no adapter.
                finish();
            }
        } else {
            Log.e("CategoryPapersActivity", "extras can't be null");
            finish();
        }
    }

    /**
     * Requires category to be non-null and the views bound. It is called from onCreate or
     * onResponse. Each call builds a new adapter and posts a new TileEvent.
     */
    public final void showContent() {
        categoryName.setText(category.getName());
        favorite.setImageResource(AppUtils.favoriteIcon(category.favorite));
        refreshLayout.setColorSchemeColors(refreshColor);
        adapter = new CategoryPapersAdapter(this, actionBarHeight, category);
        papersList.setScrollViewCallbacks(this);
        papersList.setAdapter(adapter);
        adapter.attachListView(papersList);
        adapter.setRefreshLayout(refreshLayout);
        eventBus.post(new TileEvent(adapter));

        // Content and splash are swapped only after the adapter is in place.
        contentLayout.setVisibility(View.VISIBLE);
        splashLayout.setVisibility(View.GONE);
    }

    @OnClick (R.id.back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick (R.id.favorite)
    public void onFavoriteClick() {
        // The current flag decides between remove and add. This method changes neither the icon
        // nor category.favorite; the FavoriteChangedEvent handler does that when such an event
        // arrives.
        if (category != null) {
            if (category.favorite) {
                offerRepository.removeFavoriteCategory(category);
            } else {
                offerRepository.addFavoriteCategory(category);
            }
            // The dialog is shown on every click on a known category, whichever way it was
            // toggled.
            showFavoriteDialog(category, favoriteDialog);
        }
    }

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
     * Same clamping as the categories screen: with actionBarHeight 150, translation 0 and a scroll
     * from 200 to 60 gives -140, which is within range and kept.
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
        // Events for other categories are ignored. Any state other than 1, for example 0, sets the
        // icon and flag to not favorite.
        if (category != null && event.id == category.getId()) {
            // state 1 marks the category as favorite
            boolean isFavorite = event.state == 1;
            favorite.setImageResource(AppUtils.favoriteIcon(isFavorite));
            category.favorite = isFavorite;
        }
    }

    /**
     * Content is shown only when ErrorUtils.notifyIfFailed returns true for this call and
     * response; otherwise nothing more happens here.
     */
    @Override
    public final void onResponse(Call<List<CategoryPaper>> call, Response<List<CategoryPaper>> response) {
        if (ErrorUtils.notifyIfFailed(call, response, this)) {
            showContent();
        }
    }

    @Override
    public final void onFailure(Call<List<CategoryPaper>> call, Throwable t) {
        // A failure after categories have loaded is ignored. Otherwise the error dialog offers the
        // inherited createFinisher action or a retry that repeats the same load with this activity
        // as callback.
        if (!offerRepository.categoriesLoaded) {
            showErrorDialog(t, createFinisher(), () -> offerRepository.loadShopCenters(this, true));
        }
    }
}
