/*
 * Shows an issue's shop logo, favorite icon, date range and days left, plus a bottom panel about
 * the shop's nearest stores. setBottomPanelVisibility switches the panel among five states
 * (loading, list, empty, error, location off), each showing one part. loadNearestShops sends the
 * request, and its callback either fills the list or shows the error state, then sets
 * nearestShopRequestFinished. onSizeChanged runs pendingAnimation once that flag and
 * locationRequestFinished are both true. While attached, the view listens on EventBus for favorite
 * changes of the bound shop.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import obretor.ApiClient;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.content.Issue;

import favoriteevents.ShopFavoriteChangedEvent;

import model.GeoPoint;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import ui.listeners.LocationPermissionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import navigation.MapOpenEvent;

import panels.NearestShop;
import panels.NearestShopsAdapter;

import pl.obsalix.obretor.R;

import shops.CategoryPaper;

import app.offers.OfferRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.AppUtils;

public class PaperInfoView extends AutoTranslationableRelativeLayout {
    @BindView(R.id.shopLogo)         public ImageLoaderView shopLogo;
    @BindView(R.id.dateRange)        public TextView dateRange;
    @BindView(R.id.endDay)           public TextView endDay;
    @BindView(R.id.favoriteIcon)     public ImageView favoriteIcon;
    @BindView(R.id.tv_paper_info_view_error)
    public TextView tvPaperInfoViewError;

    // Containers for localization
    @BindView(R.id.container_localization_empty_list)
    public LinearLayout containerLocalizationEmptyList;
    @BindView(R.id.container_localization_error)
    public LinearLayout containerLocalizationError;
    @BindView(R.id.container_localization)
    public LinearLayout containerLocalization;
    @BindView(R.id.container_nearest_shops)
    public LinearLayout containerNearestShops;

    @BindView(R.id.container_shop_info)
    public LinearLayout containerShopInfo;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    // Layout nearest shops
    @BindView(R.id.list_shops)
    public ListView listShops;
    @BindView(R.id.list_title)
    public TextView listTitle;

    // Layout localization error
    @BindView(R.id.localization_button_error)
    public Button localizationButtonError;

    // Layout localization turn off
    @BindView(R.id.localization_button_turn_on)
    public Button localizationButtonTurnOn;
    @BindView(R.id.localization_title)
    public TextView localizationTitle;

    // SimpleDateFormat is not thread safe, so each thread gets its own instance
    public static class DateFormatThreadLocal extends ThreadLocal {
        @Override public final Object initialValue() {
            // Pattern d MMMM gives the day and full month name in the default locale, e.g. 5 March
            // for an English locale.
            return new SimpleDateFormat("d MMMM", Locale.getDefault());
        }
    }

    /**
     * This is a raw ThreadLocal, so get returns Object and callers cast it to SimpleDateFormat.
     */
    public static final DateFormatThreadLocal dateFormat = new DateFormatThreadLocal();
    @BindString(R.string.to_end)
    public String toEnd;

    // Those two fields are need to corresponding completed requests to respective animations
    public boolean locationRequestFinished;
    public boolean nearestShopRequestFinished;
    /**
     * onSizeChanged runs this once both request flags are true, without a null check, so it must
     * be set by then.
     */
    public Runnable pendingAnimation;

    public ActivityResultLauncher<String> locationPermissionLauncher;

    /**
     * Shows the spinner before asking for location permission, so the panel reads as loading while
     * the result is awaited.
     */
    public static void showLoadingAndRequestPermission(PaperInfoView paperInfoView) {
        paperInfoView.setBottomPanelVisibility(PanelState.NEAREST_SHOPS_LOADING);
        LocationPermissionManager.requestPermission(paperInfoView.locationPermissionLauncher);
    }

    /**
     * Same steps as showLoadingAndRequestPermission; it serves as the retry action of the error
     * panel.
     */
    public static void showLoadingAndRequestLocation(PaperInfoView paperInfoView) {
        paperInfoView.setBottomPanelVisibility(PanelState.NEAREST_SHOPS_LOADING);
        LocationPermissionManager.requestPermission(paperInfoView.locationPermissionLauncher);
    }

    public enum PanelState {
        NEAREST_SHOPS_EXISTS,
        NEAREST_SHOPS_EMPTY,
        NEAREST_SHOPS_LOADING,
        NEAREST_SHOPS_ERROR,
        LOCALIZATION_TURN_OFF
    }


    /**
     * Each state makes exactly one of the five panel parts visible and hides the rest; the error
     * and location-off states also reset their button labels.
     */
    private void setBottomPanelVisibility(PanelState panelState){
        switch (panelState){
            case NEAREST_SHOPS_EXISTS:
                progressBar.setVisibility(View.GONE);
                containerNearestShops.setVisibility(View.VISIBLE);
                containerLocalizationEmptyList.setVisibility(View.GONE);
                containerLocalizationError.setVisibility(View.GONE);
                containerLocalization.setVisibility(View.GONE);
                break;
            case NEAREST_SHOPS_EMPTY:
                progressBar.setVisibility(View.GONE);
                containerNearestShops.setVisibility(View.GONE);
                containerLocalizationEmptyList.setVisibility(View.VISIBLE);
                containerLocalizationError.setVisibility(View.GONE);
                containerLocalization.setVisibility(View.GONE);
                break;
            case NEAREST_SHOPS_LOADING:
                progressBar.setVisibility(View.VISIBLE);
                containerNearestShops.setVisibility(View.GONE);
                containerLocalizationEmptyList.setVisibility(View.GONE);
                containerLocalizationError.setVisibility(View.GONE);
                containerLocalization.setVisibility(View.GONE);
                break;
            case NEAREST_SHOPS_ERROR:
                progressBar.setVisibility(View.GONE);
                containerNearestShops.setVisibility(View.GONE);
                containerLocalizationEmptyList.setVisibility(View.GONE);
                containerLocalizationError.setVisibility(View.VISIBLE);
                containerLocalization.setVisibility(View.GONE);
                localizationButtonError.setText(R.string.bottom_panel_localization_error_text);
                break;
            case LOCALIZATION_TURN_OFF:
                progressBar.setVisibility(View.GONE);
                containerNearestShops.setVisibility(View.GONE);
                containerLocalizationEmptyList.setVisibility(View.GONE);
                containerLocalizationError.setVisibility(View.GONE);
                containerLocalization.setVisibility(View.VISIBLE);
                localizationButtonTurnOn.setText(R.string.bottom_panel_localization_on_text);
                break;
            default:
                break;
        }
    }

    public static void showNearestShops(PaperInfoView paperInfoView,
                                        Response<List<NearestShop>> response,
                                        String selectedApiLabel,
                                        GeoPoint paperLocation) {
        // A null body, which Retrofit gives for an unsuccessful HTTP status, and an empty list
        // both lead to the empty state.
        if (response.body() != null && !response.body().isEmpty()) {
            // Each store gets the paper's location before the adapter is built from the list.
            for(NearestShop shop : response.body()) {
                shop.setLocation(paperLocation);
            }

            NearestShopsAdapter adapter = new NearestShopsAdapter(paperInfoView.getContext(), response.body());
            // The title's format string takes selectedApiLabel as its argument.
            paperInfoView.listTitle.setText(String.format(paperInfoView.getResources().getString(R.string.localization_bottom_panel_list_title), selectedApiLabel));
            paperInfoView.listShops.setAdapter(adapter);
            // A tapped store asks the screen for the way there (NavigationObretorDialog).
            paperInfoView.listShops.setOnItemClickListener((parent, row, position, id) ->
                    EventBus.getDefault().post(new MapOpenEvent((NearestShop) parent.getItemAtPosition(position))));
            paperInfoView.setBottomPanelVisibility(PanelState.NEAREST_SHOPS_EXISTS);
        } else {
            paperInfoView.setBottomPanelVisibility(PanelState.NEAREST_SHOPS_EMPTY);
        }
    }

    /**
     * Only prepares the text and button; setBottomPanelLocationOff pairs this with the state
     * switch.
     */
    private void setupLayoutForLocationTurnOff(String currentlyRequestedLocationLabel) {
        localizationTitle.setText(String.format(
                getResources().getString(R.string.bottom_panel_location_disabled_description),
                currentlyRequestedLocationLabel));
        localizationButtonTurnOn.setOnClickListener(
                v -> showLoadingAndRequestPermission(PaperInfoView.this));
    }

    public final void loadNearestShops(final int locationId,
                                       final String selectedApiLabel,
                                       final GeoPoint paperLocation) {
        // Both callbacks set nearestShopRequestFinished, so the flag marks completion, not
        // success; onSizeChanged waits on it together with locationRequestFinished.
        retrofit2.Callback<List<NearestShop>> callback = new retrofit2.Callback<List<NearestShop>>() {
            @Override
            public void onResponse(Call<List<NearestShop>> call, Response<List<NearestShop>> response) {
                showNearestShops(PaperInfoView.this, response, selectedApiLabel, paperLocation);

                nearestShopRequestFinished = true;
            }

            @Override
            public void onFailure(Call<List<NearestShop>> call, Throwable t) {
                showErrorPanel();

                nearestShopRequestFinished = true;
            }
        };

        // The call is asynchronous: this returns at once, and Retrofit on Android delivers the
        // callback on the main thread, where views may be changed.
        ApiClient apiClient = OfferRepository.getInstance(getContext()).api;
        apiClient.service.getNearestShops(
                        locationId,
                        ApiClient.DEFAULT_VALUE.value,
                        paperLocation.first,
                        paperLocation.second)
                .enqueue(callback);
    }

    public final void showErrorPanel() {
        // setOnClickListener replaces any earlier listener, so repeated calls leave a single retry
        // action.
        localizationButtonError.setOnClickListener(v -> showLoadingAndRequestLocation(PaperInfoView.this));
        setBottomPanelVisibility(PanelState.NEAREST_SHOPS_ERROR);
    }



    /**
     * The bound views stay null until onFinishInflate runs ButterKnife.bind.
     */
    public PaperInfoView ( Context context, AttributeSet attr ) {
        super(context, attr);

    }

    public Issue issue;
    /** The shop whose stores the panel lists: the bound paper's shop, or the shop screen's shop. */
    public CategoryPaper shop;

    /**
     * paper.progressTracker is read without a check, so it must be non-null, and the view must
     * already be inflated.
     */
    public final void bindPaper (Issue paper, Context context) {
        issue = paper;
        shop = paper.progressTracker;

        shopLogo.setImageUrl(paper.progressTracker.getLogoUrl());
        boolean isFav = paper.progressTracker.favorite;
        favoriteIcon.setImageResource(AppUtils.favoriteIconFilled(isFav));

        String daysLeft = paper.getDaysLeftText(context);

        endDay.setText(daysLeft);

        String period = "";
        // remove() right after get discards this thread's formatter, so the next get builds a
        // fresh one from the then-current default locale.
        SimpleDateFormat formatter = (SimpleDateFormat) dateFormat.get();
        dateFormat.remove();

        if ( formatter != null )
        {
            // Example: a start of 1 March and an end of 14 March give 1 March - 14 March; with no
            // end date, the to_end string replaces the second date.
            period = formatter.format(this.issue.getStartDate()) + " - " +
                    (this.issue.getEndDate() != null ? formatter.format(this.issue.getEndDate())  : toEnd);
        }
        dateRange.setText(period);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keep favorite updates limited to the
        // time the view is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopFavoriteChangedEvent event) {

        // Ignores events for other shops and any event that arrives before a paper is bound.
        if (issue != null && issue.progressTracker != null && event.shopId == issue.progressTracker.getId()) {
            // Only favorite 1 counts as favorite; any other value shows the unfilled icon.
            boolean isFav = event.favorite == 1;
            favoriteIcon.setImageResource(AppUtils.favoriteIconFilled(isFav));
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The panel starts in the loading state until a request result or a permission result
        // changes it.
        setBottomPanelVisibility(PanelState.NEAREST_SHOPS_LOADING);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs the pending animation on every size change while both flags stay true; nothing in
        // this class resets them.
        if (nearestShopRequestFinished && locationRequestFinished) {
            pendingAnimation.run();
        }
    }

    public void setBottomPanelLocationOff(String currentlyRequestedLocationLabel) {
        setupLayoutForLocationTurnOff(currentlyRequestedLocationLabel);
        setBottomPanelVisibility(PanelState.LOCALIZATION_TURN_OFF);
    }

    /**
     * Sets the flag that, together with nearestShopRequestFinished, lets onSizeChanged run
     * pendingAnimation.
     */
    public void setAnimationEnqueueAfterLocationRequestFinished(boolean locationRequestFinished) {
        this.locationRequestFinished = locationRequestFinished;
    }

    public void setNearestShopRequestFinished(boolean nearestShopRequestFinished) {
        this.nearestShopRequestFinished = nearestShopRequestFinished;
    }
}
