/*
 * Shows one shopping center's leaflets in a scrolling list, with a sliding info panel, a favorite
 * toggle, a bottom ad banner and an action bar that moves with scrolling. onCreate binds the views
 * and builds the location manager, then reads the intent extras. A name or id extra goes through
 * ShopCenterLoader, which first loads the shop-center list if categories are not loaded yet and
 * then fetches the single center. Otherwise a serialized paper is used directly, and missing
 * extras or a missing paper finish the activity. Every successful path ends in showShopCenter,
 * which stores the paper, builds the adapter, starts the location request or its fallback and
 * hides the progress view. Event-bus handlers keep the favorite icon in sync and open a navigation
 * dialog.
 */
package pl.obsalix.obretor.activity;

import app.device.identity.ShopCheckListener;
import analytics.Analytics;
import app.eventstore.CallbackDispatcher;
import app.eventstore.DelegatingCallback;
import app.offers.OfferRepository;
import favoriteevents.ShopFavoriteChangedEvent;
import app.ui.AppUtils;
import shops.CategoryPaper;
import navigation.MapOpenEvent;
import app.ui2.TrafficNotificationActivity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.List;

import ui.listeners.LocationPermissionManager;

import ui.Category;

import events.TileEvent;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.NavigationObretorDialog;
import pl.obsalix.obretor.views.PaperInfoView;
import pl.obsalix.obretor.views.TimeHideableLayout;
import pl.obsalix.obretor.views.ad.CustomAdView;
import pl.obsalix.obretor.views.adapters.ShopingCenterPapersAdapter;
import pl.obsalix.obretor.views.observable.ObservableListView;
import pl.obsalix.obretor.views.observable.ScrollListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Widok galerii gazetek sklepu
 */
public class ShopCenterPapersActivity extends TrafficNotificationActivity implements ScrollListener {

    public static final int NO_ID = 0;
    /**
     * Handed to the LocationPermissionManager built in onCreate, together with
     * locationFallbackAction.
     */
    public final ShopCheckListener locationEnabledAction = new ShopCheckListener(this, 6);
    /**
     * Run directly by showShopCenter when location is off, and handed to the location manager in
     * onCreate: the info panel asks to turn location on.
     */
    public final Runnable locationFallbackAction = () -> this.paperInfoView.setBottomPanelLocationOff(this.shopCenter.getName());
    /**
     * Stays null until showShopCenter runs, which is why onConfigurationChanged checks it before
     * use.
     */
    public ShopingCenterPapersAdapter adapter;
    @BindView(R.id.listView)
    public ObservableListView papersList;
    @BindView(R.id.AdViewShopCenterBannerBottom)
    public CustomAdView adBannerBottom;
    @BindView(R.id.swipelayout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.paper_info)
    public ImageView paperInfo;
    @BindView(R.id.paperInfoView)
    public PaperInfoView paperInfoView;
    @BindView(R.id.blackAlphaLayout)
    public View blackAlphaLayout;
    @BindView(R.id.favorite)
    public ImageView favorite;
    @BindView(R.id.favoriteDialog)
    public TimeHideableLayout favoriteDialog;
    @BindView(R.id.actionBar)
    public RelativeLayout actionBar;
    @BindView(R.id.shopName)
    public TextView shopName;
    @BindView(R.id.progressDialog)
    public LinearLayout progressDialog;
    @BindDimen(R.dimen.actionBarHeight)
    public int actionBarHeight;
    @BindColor(R.color.refreshColor)
    public int refreshColor;
    /**
     * Null until showShopCenter stores it; onUiReady, onFavoriteClick and the favorite event
     * handler all check for that. locationFallbackAction reads its name, so it must be set before
     * that action runs.
     */
    public CategoryPaper shopCenter;
    public LocationPermissionManager locationManager;
    public View activeView;
    /**
     * Both launchers are registered in field initializers, so registration happens while the
     * activity is constructed, before it is started, as the AndroidX result API requires.
     */
    public ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    new CallbackDispatcher(this, 10)
            );
    public ActivityResultLauncher<IntentSenderRequest> settingsLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartIntentSenderForResult(),
                    new DelegatingCallback(
                            this,
                            4
                    )
            );

    @Override
    public final void onUiReady() {
        // When the paper arrives only after the UI is ready, nothing is sent here; showShopCenter
        // sends the leaflet view itself once it has the paper.
        if (shopCenter != null) {
            Analytics.sendLeafletView(shopCenter.getName());
        }
    }

    /**
     * activeView records which view opened the panel, and the same view closes it again. Only
     * paperInfo drives the dark overlay and the panel slide; any other view is only recorded.
     * While open, the overlay at 0.85 alpha is clickable, so a tap on it reaches
     * onBlackAlphaLayoutClick.
     */
    public final void toggleInfoPanel(View view) {
        if (activeView == view) {
            if (view == paperInfo) {
                blackAlphaLayout.setClickable(false);
                blackAlphaLayout.animate().alpha(0f).start();
                setPaperInfoVisible(false);
            }
            activeView = null;
        } else {
            if (view == paperInfo) {
                blackAlphaLayout.setClickable(true);
                blackAlphaLayout.animate().alpha(0.85f).start();
                setPaperInfoVisible(true);
            }
            activeView = view;
        }
    }

    /**
     * Inicjalizuje animację zwijania info panelu
     */
    public final void setPaperInfoVisible(boolean isActive) {
        paperInfoView.setActive(isActive);
        if (isActive) {
            paperInfoView.animate().translationY(0).start();
        } else {
            // The panel hides by sliding up by its own measured height; before the first layout
            // pass that height is 0 and the panel does not move.
            paperInfoView.animate().translationY(-paperInfoView.getMeasuredHeight()).start();
        }
    }

    /**
     * @param paper content for this activity.
     */
    public final void showShopCenter(CategoryPaper paper) {
        // Ad targeting keywords: "ks_" plus the category name, or an empty string when the
        // repository has no category for this id, and "siec_" plus the lower-cased paper name.
        Category category = OfferRepository.getInstance(this).getCategoryById(paper.getCategoryId());
        adBannerBottom.scheduleLoad(
                0,
                category != null ? "ks_" + category.getName() : "",
                "siec_" + paper.getName().toLowerCase(),
                "",
                ""
        );
        // The paper must be stored before the location branch below, because
        // locationFallbackAction reads shopCenter's name.
        this.shopCenter = paper;
        paperInfoView.shop = paper;
        OfferRepository repository = OfferRepository.getInstance(this);
        // A non-zero entry for the shop id counts as favorite, and zero counts as not favorite.
        this.shopCenter.favorite = repository.favoriteShopIds.get(this.shopCenter.getId()) != 0;
        favorite.setImageResource(AppUtils.favoriteIcon(this.shopCenter.favorite));
        shopName.setText(this.shopCenter.getName());
        refreshLayout.setColorSchemeColors(refreshColor);
        adapter = new ShopingCenterPapersAdapter(this, shopCenter, actionBarHeight);
        // The activity receives scroll callbacks for the action bar, and the adapter gets the list
        // and refresh layout before a TileEvent carrying it is posted.
        papersList.setScrollViewCallbacks(this);
        papersList.setAdapter(adapter);
        adapter.attachListView(papersList);
        adapter.setRefreshLayout(refreshLayout);
        eventBus.post(new TileEvent(adapter));
        // With location on, the manager asks for permission and settings through the two
        // launchers. With it off, the info panel shows the location-off prompt right away.
        boolean canGetLastLocation = LocationPermissionManager.isLocationEnabled(this);
        if (canGetLastLocation) {
            locationManager.requestLocationWithResult(this, permissionLauncher, settingsLauncher);
        } else {
            locationFallbackAction.run();
        }
        // dismiss progress dialog
        progressDialog.setVisibility(View.GONE);
        Analytics.sendLeafletView(shopCenter.getName());
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollStop() {
    }

    @Override
    public void onScrolled(int oldScrollY, int newScrollY) {
        // Adds the scroll delta to the bar's current translation. Scrolling down only caps it at
        // 0, and scrolling up or no movement only floors it at -actionBarHeight. Example with
        // height 100 and translation -30: 200→250 gives 20, capped to 0; 250→200 gives -80 and
        // stays.
        int offset = newScrollY - oldScrollY + (int) actionBar.getTranslationY();
        if (oldScrollY < newScrollY) {
            if (offset > 0)
                offset = 0;
        } else {
            if (offset < -actionBarHeight)
                offset = -actionBarHeight;
        }
        actionBar.setTranslationY(offset);
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        Analytics.sendPageView("zU1LcGNyNO42uG_lG.f6pXa4fbuZG4bkSGnmRrd0LbH.V7");
        onBackPressed();
    }

    @OnClick(R.id.blackAlphaLayout)
    public void onBlackAlphaLayoutClick() {
        // An open panel is closed first; only when nothing is open does an overlay tap act as
        // back.
        if (activeView != null)
            toggleInfoPanel(activeView);
        else
            onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adBannerBottom.reload();
        // The adapter exists only after showShopCenter, so a change that arrives while loading
        // only reloads the ad.
        if (adapter != null) adapter.updateLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_center_papers);
        ButterKnife.bind(this);
        // The info panel shares the activity's permission launcher rather than registering one of
        // its own.
        paperInfoView.locationPermissionLauncher = permissionLauncher;

        blackAlphaLayout.setClickable(false);
        paperInfoView.containerShopInfo.setVisibility(View.GONE);
        // Built before the extras are read, because the serialized-paper branch calls
        // showShopCenter, which uses locationManager at once.
        locationManager = new LocationPermissionManager(
                locationEnabledAction,
                locationFallbackAction,
                this
        );
        paperInfo.setOnClickListener(v -> toggleInfoPanel(paperInfo));
        favorite.setImageResource(AppUtils.favoriteIcon(false));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String name = null;
            int id = 0;
            // The name extra wins: when it is present the id extra is ignored and id stays 0.
            if (extras.containsKey("shopingCenterName")) {
                name = extras.getString("shopingCenterName");
            } else if (extras.containsKey("shopingCenterId")) {
                id = extras.getInt("shopingCenterId");
            }
            // Either key starts an asynchronous load with the progress view shown; showShopCenter
            // hides it on success and the loader's failure path hides it on error.
            if (id > NO_ID || name != null) {
                ShopCenterLoader loader = new ShopCenterLoader(this, id, name);
                // With categories already loaded the single center is fetched at once. Otherwise
                // the shop-center list loads first, with the loader as callback, and its
                // onResponse calls fetchShopCenter.
                if (offerRepository.categoriesLoaded) {
                    loader.fetchShopCenter();
                } else {
                    offerRepository.loadShopCenters(loader, true);
                }
                // show progress dialog
                progressDialog.setVisibility(View.VISIBLE);
            } else {
                CategoryPaper sc = (CategoryPaper) extras.getSerializable("shopingCenter");
                if (sc == null) {
                    Log.e("ShopCenterPapersActivity", "shopingCenter can't be null");
                    finish();
                } else {
                    showShopCenter(sc);
                }
            }
        } else {
            Log.e("ShopCenterPapersActivity", "extras can't be null");
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MapOpenEvent event) {
        // Opens navigation from the saved location to the event's destination.
        DialogFragment dialog = new NavigationObretorDialog(LocationPermissionManager.loadSavedLocation(this), event.destination);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.obretorDialog);
        dialog.show(getSupportFragmentManager(), "go_to_map_dialog");
    }

    @OnClick(R.id.favorite)
    public void onFavoriteClick() {
        // The local favorite flag is not changed here; the ShopFavoriteChangedEvent handler
        // updates the flag and the icon when an event for this shop arrives.
        if (shopCenter != null) {
            if (shopCenter.favorite) {
                offerRepository.removeFavoriteShop(shopCenter);
            } else {
                offerRepository.addFavoriteShop(shopCenter);
            }
            showFavoriteDialog(shopCenter, favoriteDialog);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        adBannerBottom.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        adBannerBottom.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopFavoriteChangedEvent event) {
        // favorite 1 means favorite; any other value means not favorite.
        if (shopCenter != null && event.shopId == shopCenter.getId()) {
            favorite.setImageResource(AppUtils.favoriteIcon(event.favorite == 1));
            shopCenter.favorite = event.favorite == 1;
        }
    }

    /**
     * Serves two roles: as the callback for the shop-center list load, and as the fetcher of one
     * center by id, resolving a name to an id first.
     */
    public final class ShopCenterLoader implements Callback<List<CategoryPaper>> {
        public Context context;
        public int shopCenterId;
        public String shopCenterName;

        public ShopCenterLoader(Context context, int id, String name) {
            this.context = context;
            this.shopCenterName = name;
            this.shopCenterId = id;
        }

        public void fetchShopCenter() {
            // Scans shopCentersById for a case-insensitive name match; the first match sets the
            // id, and with no match the id becomes 0.
            if (shopCenterName != null) {
                // look up the id of the shopping center with a matching name, 0 when none matches
                int foundId = 0;
                for (int i = 0; i < offerRepository.shopCentersById.size(); i++) {
                    int key = offerRepository.shopCentersById.keyAt(i);
                    CategoryPaper paper = offerRepository.shopCentersById.get(key);
                    if (shopCenterName.equalsIgnoreCase(paper.getName())) {
                        foundId = paper.getId();
                        break;
                    }
                }
                shopCenterId = foundId;
            }
            // Success passes the body to showShopCenter only when notifyIfFailed accepts the
            // response.
            offerRepository.loadShopCenter(new Callback<CategoryPaper>() {
                @Override
                public void onFailure(Call<CategoryPaper> call, Throwable throwable) {
                    // Network I/O failures get their own message; every other throwable gets the
                    // generic one. Either way the progress view is hidden.
                    int msgId = throwable instanceof IOException ?
                            R.string.errorShopingCenterDataIO :
                            R.string.errorShopingCenterDataUnknown;
                    Toast.makeText(context, getString(msgId), Toast.LENGTH_SHORT).show();
                    progressDialog.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(Call<CategoryPaper> call, Response<CategoryPaper> response) {
                    if (ErrorUtils.notifyIfFailed(call, response, this)) {
                        showShopCenter(response.body());
                    }
                }
            }, shopCenterId);
        }

        @Override
        public void onFailure(Call<List<CategoryPaper>> call, Throwable throwable) {
            // The error dialog appears only while categories are still unloaded. Its retry reloads
            // the list with this same loader, so a later success again reaches fetchShopCenter.
            if (!offerRepository.categoriesLoaded)
                showErrorDialog(throwable, createFinisher(), () -> offerRepository.loadShopCenters(this, true));
        }

        @Override
        public void onResponse(Call<List<CategoryPaper>> call, Response<List<CategoryPaper>> response) {
            if (ErrorUtils.notifyIfFailed(call, response, this)) {
                fetchShopCenter();
            }
        }
    }
}
