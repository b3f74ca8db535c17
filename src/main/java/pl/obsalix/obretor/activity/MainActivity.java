/*
 * Runs the app's main screen: a four-page pager (shops, leaflets, shopping list, favourites) kept
 * in step with a bottom navigation bar, a scroll-hidden action bar, a bottom banner and an
 * optional full-screen ad. Start-up runs onCreate, then the consent flow or registerPush, then the
 * update check, then checkStoragePermission, which asks the repository for shop centers. The
 * category paper list comes back to onResponse or onFailure, since this activity is the Retrofit
 * callback. The first successful response builds pagerAdapter, picks the start page, replays a tab
 * link, reveals the content and may show the rate dialog. Until then pagerAdapter is null, and
 * most methods check it before touching pages. Deep links arrive through onNewIntent: they either
 * pick a tab and a category, or open the reader or shop center screen. pendingFilter carries a
 * category across a page change until the pager goes idle.
 */
package pl.obsalix.obretor.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui2.TrafficNotificationActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.dialogs.RateDialogFragment;
import pl.obsalix.obretor.fcm.FCMRegisterWork;
import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.AnimatedShowRelativeLayout;
import pl.obsalix.obretor.views.CustomViewPager;
import pl.obsalix.obretor.views.TimeHideableLayout;
import pl.obsalix.obretor.views.ad.CustomAdView;
import pl.obsalix.obretor.views.adapters.MainPagerAdapter;
import pl.obsalix.obretor.views.adapters.base.BaseTileAdapter;
import pl.obsalix.obretor.views.observable.ScrollListener;
import pl.obsalix.rodo.RodoAppConnector;

import permissions.StoragePermissionCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.update2.UpdateHost;
import app.update2.UpdateChecker;

import events.CategoryClickEvent;
import events.DialogAction;
import events.ProductEditEvent;
import events.FavTypeButtonClickEvent;
import events.TileEvent;

import favorites.FavoriteAddedEvent;
import favorites.FavoriteChangedEvent;

import categories.CategoriesResultCallback;
import consent.RodoResultCallback;

import app.offers.OfferRepository;
import app.offers.AppPreferences;
import app.ui.AppUtils;
import app.analytics.IwaTracker;
import analytics.Analytics;
import appupdate.InAppUpdateManager;
import ui.Category;
import ui.listeners.CancelListener;
import ui.listeners.DialogConfirmListener;
import ui.listeners.DialogDismissListener;
import ui.listeners.ProductNameSaveListener;
import ui.listeners.StoragePermissionClickListener;
import storage.ShoppingListListener;
import shops.CategoryPaper;
import mobileservices.MobileServicesBridge;
import filters.FilterState;
import app.callback.CallbackAdapter;

/**
 * Acts as the callback for category paper requests, the pager's page listener, the pages' scroll
 * listener, the update host, the popup menu handler and the repository's listener. onResume claims
 * that listener slot again each time.
 */
public class MainActivity extends TrafficNotificationActivity implements Callback<List<CategoryPaper>>, ViewPager.OnPageChangeListener, ScrollListener, UpdateHost, PopupMenu.OnMenuItemClickListener, ShoppingListListener {


    /**
     * Index 0 is the shops page in every position switch below.
     */
    public static final int DEFAULT_PAGE = 0;

    @BindView(R.id.actionBar)
    public RelativeLayout actionBar;
    /**
     * Added to actionBarHbarHeight in onCreate to form actionBarOffset.
     */
    @BindDimen(R.dimen.actionBarHeight)
    public int actionBarHeight;
    @BindView(R.id.dialogNotificationCheckBox)
    public CheckBox notificationCheckBox;
    @BindView(R.id.dialogNotificationLoudCheckBox)
    public CheckBox notificationLoudCheckBox;
    @BindView(R.id.notification_fire_button)
    public Button notificationFireButton;
    @BindString(R.string.notification_description)
    public String notificationDescription;
    @BindDimen(R.dimen.actionBarHbarHeight)
    public int actionBarHbarHeight;
    /**
     * Emptied and reloaded on every page selection, hidden on the shopping list page, and reloaded
     * on configuration change.
     */
    @BindView(R.id.AdViewFavoriteBannerBottom)
    public CustomAdView adBannerBottom;

    @BindView(R.id.popupMenu)
    public ImageView menuPopup;

    @BindDimen(R.dimen.pagerTabsName)
    public int pagerFontSize;



    @BindView(R.id.pager)
    public CustomViewPager pager;

    /**
     * Null until the first successful onResponse. Every use outside onResponse and hideEditProduct
     * checks it first.
     */
    public MainPagerAdapter pagerAdapter;
    @BindView(R.id.contentLayout)
    public RelativeLayout contentLayout;
    @BindView(R.id.splashLayout)
    public ConstraintLayout splashLayout;
    @BindView(R.id.favoriteDialog)
    public TimeHideableLayout favoriteDialog;
    @BindView(R.id.bottom_navigation)
    public BottomNavigationView bottomNavigation;

    @BindColor(R.color.actionBarBackground)
    public int actionBarBackground;
    @BindColor(R.color.floatingButtonSelectedColor)
    public int floatingButtonSelectedColor;

    /**
     * The pager is bound in onCreate, so the null check only matters if this runs before binding.
     */
    @Override
    public final void onUiReady() {
        if (pager != null)
            trackPageView(pager.getCurrentItem());
    }

    /**
     * Set once in onCreate. It is the lowest translation onScrolled allows and is handed to
     * MainPagerAdapter.
     */
    public int actionBarOffset; // wysokosc całego akcjabar razem z tabami
    @BindString(R.string.share_text)
    public String shareText;
    @BindString(R.string.share_topic)
    public String shareTopic;
    /**
     * Set only by updateBottomAd. trackPageView reads it on page 1 to report the category leaflets
     * screen instead of the plain leaflets screen.
     */
    public boolean isLeafletCategoryPage = false;

    @BindView(R.id.editProductLayout)
    public RelativeLayout editProductLayout;
    @BindView(R.id.btnProductClose)
    public Button btnProductClose;
    @BindView(R.id.btnEditProduct)
    public Button btnEditProduct;
    @BindView(R.id.etProductName)
    public EditText etProductName;
    /**
     * isAdLoading is true between a load request and its callback. isAdReady is true only after a
     * successful load. onResume reads both to decide whether to show the ad or start a new load.
     */
    public boolean isAdReady = false, isAdLoading = false;
    public AdManagerInterstitialAd interstitialAd;
    /**
     * Category to apply once a pager move settles. onPageScrollStateChanged applies it on idle and
     * then clears it.
     */
    public Category pendingFilter = null;

    @BindView(R.id.snackbarView)
    public View snackbarView;

    public PopupMenu popupMenu;
    /**
     * Created in onCreate after views are bound; onResume and onStop check it for null before use.
     */
    public InAppUpdateManager snackbarHelper = null;


    /**
     * Assumes pagerAdapter exists, which holds while the edit panel is open because only a
     * shopping list edit event opens it. The item reload makes a saved name show in the list, and
     * the keyboard is closed from the root view because the text field may already have lost
     * focus.
     */
    public final void hideEditProduct() {
        editProductLayout.setVisibility(View.GONE);
        etProductName.setText("");
        pagerAdapter.shoppingList.reloadItems();
        AppUtils.hideKeyboard(this, this.getWindow().getDecorView().getRootView());
    }

    /**
     * Launchers are registered in field initializers because the Activity Result API requires
     * registration before the activity reaches STARTED. Each callback gets the activity and a
     * fixed code.
     */
    public ActivityResultLauncher<String> storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            new StoragePermissionCallback(this, 9));


    /**
     * Handed to RodoAppConnector.startRodoIfNeeded in onCreate. RodoResultCallback receives that
     * screen's result.
     */
    public ActivityResultLauncher<Intent> locationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new RodoResultCallback(this, 5));

    /**
     * Launched by the CategoryClickEvent handler; CategoriesResultCallback gets the chosen result.
     */
    public ActivityResultLauncher<Intent> categoriesLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new CategoriesResultCallback(this, 7));



    public final void openLocation() {
        startActivity(new Intent(this, LocationActivity.class));
    }

    /**
     * The last badge inflated. It is kept so the next update can detach it before attaching a new
     * one, so the nav item never holds two badges.
     */
    public View cartBadgeView = null;

    /**
     * Reads the count from the repository and rebuilds the badge rather than editing it. For
     * example, a count of 3 removes any old badge and adds a fresh one showing "3"; a count of 0
     * only removes an existing badge.
     */
    public final void updateCartBadge() {
        int n = offerRepository.shoppingListCount;
        final ViewGroup nav = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
        // the shopping list item is the third tab
        final ViewGroup itemView = (BottomNavigationItemView) nav.getChildAt(2);
        if (n > 0) {
            if (cartBadgeView != null) {
                itemView.removeView(cartBadgeView);
            }
            // Inflating against nav with attach set to false gives the badge layout params from
            // that parent without adding it there; it is then added to the item view.
            cartBadgeView = LayoutInflater.from(this).inflate(R.layout.shopping_list_badge_nav_view, nav, false);
            final TextView text = cartBadgeView.findViewById(R.id.cart_badge);
            text.setText(String.valueOf(n));
            itemView.addView(cartBadgeView);
        } else if (cartBadgeView != null) {
            itemView.removeView(cartBadgeView);
        }
    }

    @BindView(R.id.notificationDialog)
    public AnimatedShowRelativeLayout notificationLayout;

    public boolean needsResumeEvent = false;

    /**
     * Does nothing unless the main full-screen setting is enabled. The consent status pair is sent
     * as custom ad targeting, and the ad unit depends on which mobile services implementation is
     * current.
     */
    public final void loadInterstitialAd() {
        if (offerRepository.settings.getMainFullscreen().getEnabled()) {
            final Pair<String, String> consentPair = RodoAppConnector.INSTANCE.getConsentStatus();
            AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
            int currImplementation = MobileServicesBridge.getCurrentImplementation();
            AdManagerAdRequest adRequest = builder.addCustomTargeting(consentPair.first, consentPair.second).build();
            // any other implementation uses the HMS ad unit
            String adUnitId = getString(currImplementation == 2 ? R.string.mainFullscreenADX : R.string.mainFullscreenADXHms);
            AdManagerInterstitialAd.load(this, adUnitId, adRequest,
                    new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AdManagerInterstitialAd ad) {
                            // The callbacks run later on the main thread. A success stores the ad
                            // and marks it ready; a failure drops any old ad, so onResume will try
                            // a new load next time.
                            MainActivity.this.interstitialAd = ad;
                            isAdLoading = false;
                            isAdReady = true;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            MainActivity.this.interstitialAd = null;
                            isAdLoading = false;
                            isAdReady = false;
                        }
                    });
            // Marked as loading once the asynchronous load has been requested; one of the
            // callbacks above then settles both flags.
            isAdReady = false;
            isAdLoading = true;
        }
    }


    /**
     * If categories are already loaded, only a non-forced shop center reload runs. Otherwise push
     * registration work is queued and the update check starts.
     */
    public final void registerPush() {
        if (offerRepository.categoriesLoaded) {
            offerRepository.loadShopCenters(this, false);
        } else {
            FCMRegisterWork.enqueue(this);
            // If the update check throws, start-up goes on directly through
            // checkStoragePermission, so a failed check does not stop the first data load.
            try {
                new UpdateChecker(this, this).checkForUpdate();
            } catch (Exception e) {
                checkStoragePermission();
            }
        }
    }

    /**
     * UpdateChecker calls this when no forced update stops the start-up, which then goes on.
     */
    @Override
    public final void showRatePrompt() {
        checkStoragePermission();
    }

    /**
     * Always starts a forced shop center load first, so data arrives whatever happens with
     * permissions. On the first launch it goes through the storage permission: an explanation
     * dialog, the system request, or the location screen when permission is already granted. On
     * later launches it replays the start intent so deep links are handled.
     */
    public final void checkStoragePermission() {
        offerRepository.loadShopCenters(this, true);
        if (AppPreferences.getInstance(this).isFirstLaunch()) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    String message = getString(R.string.readWritePermissionExplanation);
                    StoragePermissionClickListener listener = new StoragePermissionClickListener(this);
                    // The explanation dialog is shown only while the window has focus; without
                    // focus nothing is shown on this pass.
                    if (hasWindowFocus())
                        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", listener).create().show();
                } else {
                    storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                }
            } else {
                openLocation();
            }
        } else {
            // getIntent is the intent that started the activity, so a link that opened the app
            // reaches the same handler as links that arrive later.
            Intent intent = getIntent();
            if (intent != null) {
                onNewIntent(intent);
            }
        }
    }

    /**
     * Sends one page view to each tracker for pages 0 to 3. Other positions, or a missing
     * pagerAdapter, send nothing. Page 1 splits on isLeafletCategoryPage.
     */
    public final void trackPageView(int position) {
        if (pagerAdapter != null) {
            switch (position) {
                case 0: {
                    Analytics.newPageView();
                    Analytics.logEvent("ekran_sklepy", null);
                    Analytics.trackPageId("zDGVTPBIiZXq_TydcKEGFIaSLcBpzmdjP7VmGJgRoSj.b7");
                    IwaTracker.INSTANCE.trackScreen("ekran_sklepy");

                    break;
                }
                case 1: {
                    if (isLeafletCategoryPage) {
                        Analytics.newPageView();
                        Analytics.logEvent("ekran_gazetki_z_kategorii", null);
                        Analytics.trackPageId("zDGVTPBIiZXq_TydcKEGFIaSLcBpzmdjP7VmGJgRoSj.b7");
                        IwaTracker.INSTANCE.trackScreen("ekran_gazetki_z_kategorii");

                    } else {
                        Analytics.newPageView();
                        Analytics.logEvent("ekran_gazetki", null);
                        Analytics.trackPageId("0sub6adP5EN7p57b3iQGFIaS7zdpzk77nx1uapAbdmr.k7");
                        IwaTracker.INSTANCE.trackScreen("ekran_gazetki");
                    }
                    break;
                }
                case 2: {
                    Analytics.newPageView();
                    Analytics.logEvent("ekran_lista_zakupowa", null);
                    Analytics.trackPageId("d2NF1AtD2UBKeQwlav7yNpZzfZtp2obUskDGnowp7Zv.N7");
                    IwaTracker.INSTANCE.trackScreen("ekran_lista_zakupowa");

                    break;
                }
                case 3: {
                    Analytics.newPageView();
                    Analytics.logEvent("ekran_ulubione", null);
                    Analytics.trackPageId("bDs1jRAveRTQKuZtaCbrGrRIj_6W2Y_qhIEe1tZobp7.Y7");
                    IwaTracker.INSTANCE.trackScreen("ekran_ulubione");

                    break;
                }
            }
        }
    }

    /**
     * popupMenu is built in onCreate after binding, so it exists before any click can arrive.
     */
    @OnClick(R.id.popupMenu)
    public void onMenuPopupClick() {
        popupMenu.show();
    }

    /**
     * The new offset is the scroll delta added to the current translation. For example, a
     * translation of -20 with scrollY 30 and oldScrollY 0 gives 10, which is clamped to 0.
     * Positions are never below -actionBarOffset when oldScrollY is not less than scrollY.
     */
    @Override
    public final void onScrolled(int oldScrollY, int scrollY) {
        // keeps the action bar between fully shown and fully hidden
        int pos = scrollY - oldScrollY + (int) actionBar.getTranslationY();
        // The clamp depends on scroll direction. Example with actionBarOffset 60: translation -50
        // and a scroll from 30 to 10 gives -20 + -50 = -70, which takes the else branch and is
        // clamped to -60, fully hidden.
        if (oldScrollY < scrollY) {
            if (pos > 0) {
                pos = 0;
            }
        } else {
            if (pos < -actionBarOffset) {
                pos = -actionBarOffset;
            }
        }
        // Only the translation changes, so the layout below is not measured again.
        actionBar.setTranslationY(pos);
    }

    /**
     * Tells the pages which tile adapter is active, moves the bottom bar to the matching item and
     * records the page view. The banner is reloaded from scratch for the new page.
     */
    @Override
    public final void onPageSelected(final int position) {
        // The keyboard is hidden using the focused view's window token, for example when leaving
        // the product name field.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        if (pagerAdapter != null) {
            BaseTileAdapter adapter;
            switch (position) {
                case 0: {
                    adapter = pagerAdapter.shopCentersAdapter;
                    break;
                }
                case 1: {
                    adapter = pagerAdapter.actualPapersAdapter;
                    break;
                }
                // The shopping list has no tile adapter, so no TileEvent is posted for it.
                case 2: { // shopping list
                    adapter = null;
                    break;
                }
                case 3: {
                    adapter = pagerAdapter.favouritePapersAdapter;
                    break;
                }
                default: {
                    adapter = null;
                    break;
                }
            }
            if (adapter != null)
                eventBus.post(new TileEvent(adapter));
        }
        // Positions above 2 map to the favourites item. setSelectedItemId runs
        // onNavigationItemSelected, which sees the pager already on this page and does not move it
        // again, so the two listeners do not loop.
        switch (position) {
            case 0: {
                bottomNavigation.setSelectedItemId(R.id.shopsNav);
                break;
            }
            case 1: {
                bottomNavigation.setSelectedItemId(R.id.leafletsNav);
                break;
            }
            case 2: {
                bottomNavigation.setSelectedItemId(R.id.shoppingListNav);
                break;
            }
            default: {
                bottomNavigation.setSelectedItemId(R.id.likedNav);
                break;
            }
        }
        trackPageView(position);
        adBannerBottom.removeAllViews();
        // The banner is hidden on the shopping list page; every other page loads it at once and
        // shows it.
        if (position == 2) {
            adBannerBottom.hide();
        } else {
            adBannerBottom.loadImmediately();
            adBannerBottom.show();
        }
    }


    /**
     * Acts only when a move has fully settled. It records the page for code that reads
     * pagerAdapter.currentPage, then applies the pending category, which is null when nothing was
     * pending.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (pagerAdapter != null && pager != null) {
                pagerAdapter.currentPage = pager.getCurrentItem();
            }
            OfferRepository offerRepository = OfferRepository.getInstance(this);
            offerRepository.setFilterCategory(pendingFilter);
            pendingFilter = null;
        }
    }

    /**
     * The three tile grids lay themselves out again for the new configuration, and the banner
     * reloads to fit the new width.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (pagerAdapter != null) {
            pagerAdapter.shopCentersAdapter.updateLayout();
            pagerAdapter.actualPapersAdapter.updateLayout();
            pagerAdapter.favouritePapersAdapter.updateLayout();
        }
        adBannerBottom.reload();
    }

    /**
     * The order matters. Views and resources must be bound before snackbarHelper, actionBarOffset
     * and the popup menu use them. Consent is checked before any data or push registration starts.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.onCreate();

        // A stored value of 0 means no first run was recorded yet, so the timestamp is saved and
        // the first-run event is logged once.
        long firstRunTime = AppPreferences.getInstance(Analytics.appContext).prefs.getLong("firstRunTime", 0);
        if (firstRunTime == 0) {
            AppPreferences.getInstance(Analytics.appContext).saveLong("firstRunTime", System.currentTimeMillis());
            Analytics.logFirstRun("D0");
        }

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        snackbarHelper = new InAppUpdateManager(this, snackbarView, new CallbackAdapter(this, 7));
        snackbarHelper.updater.onUpdateStarted();

        actionBarOffset = actionBarHeight + actionBarHbarHeight;
        popupMenu = new PopupMenu(this, menuPopup);
        new SupportMenuInflater(this).inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);

        // Pages change only through setCurrentItem, from navigation, deep links and onResponse.
        // This activity hears each change through its page listener.
        pager.setPagingEnabled(false);
        pager.addOnPageChangeListener(this);

        bottomNavigation.setOnItemSelectedListener(this::onNavigationItemSelected);

        updateCartBadge();

        // The loud box shows the inverse of isLoudNotificationEnabled, and its click handler
        // stores the inverse back. A checked box therefore means loud notifications are off.
        notificationCheckBox.setChecked(AppPreferences.getInstance(this).isPushEnabled);
        notificationLoudCheckBox.setChecked(!AppPreferences.getInstance(this).isLoudNotificationEnabled);
        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The notification channel is created with the bound description before any push
        // registration.
        AppUtils.createNotificationChannel(mNotifyMgr, notificationDescription);

        // When the consent flow does not need to start, start-up goes straight to registerPush.
        // Otherwise the flow's result reaches RodoResultCallback.
        if (!RodoAppConnector.startRodoIfNeeded(this, locationPermissionLauncher)) {
            registerPush();
        }

        // Passes the flexible and immediate update day thresholds from the helper's config to its
        // updater.
        snackbarHelper.updater.onDownloadProgress(snackbarHelper.config.flexibleUpdateDays, snackbarHelper.config.immediateUpdateDays);
        // Back first closes an open shopping list search result; only with no search shown does it
        // finish the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                if (pagerAdapter != null && pagerAdapter.isSearchResultVisible()) {
                    pagerAdapter.shoppingList.clearSearch();
                }else {
                    finish();
                }
            }
        });
    }

    /**
     * Errors are shown only before the categories are loaded. The dialog offers to finish the
     * activity or to retry with a forced shop center load.
     */
    @Override
    public final void onFailure(Call<List<CategoryPaper>> call, Throwable t) {
        if (!offerRepository.categoriesLoaded) {
            showErrorDialog(t, createFinisher(), () -> offerRepository.loadShopCenters(this, true));
        }
    }

    /**
     * Pages are set up only when ErrorUtils.notifyIfFailed returns true and the activity is not
     * finishing. The interstitial load is started first so it can finish while the user looks at
     * the first page.
     */
    @Override
    public final void onResponse(Call<List<CategoryPaper>> call, Response<List<CategoryPaper>> response) {
        if (ErrorUtils.notifyIfFailed(call, response, this) && !isFinishing()) {
            loadInterstitialAd();
            // INICJALIZACJA PAGER DATA
            final boolean newPages = pagerAdapter == null;
            if (pagerAdapter == null) {
                pagerAdapter = new MainPagerAdapter(this, actionBarOffset, offerRepository);
                pager.setAdapter(pagerAdapter);
                // The favourites adapter took the repository's listener slot; this activity takes
                // it back and passes favourite changes on (onDataChanged).
                offerRepository.listener = this;
            }
            final Intent intent = getIntent();
            // The start page is favourites when the intent asks for it or when any favourite shop
            // or category exists; otherwise it is shops. onPageSelected is called directly because
            // ViewPager reports a selection only on change, and the pager may already be on that
            // page.
            if (!intent.getBooleanExtra("showFavorite", false)) {
                final boolean noFavorites = offerRepository.favoriteShopIds.size() == 0 && offerRepository.favoriteCategoryIds.size() == 0;
                if (noFavorites) {
                    pager.setCurrentItem(0);
                    onPageSelected(0);
                    bottomNavigation.setSelectedItemId(R.id.shopsNav);
                } else {
                    pager.setCurrentItem(3);
                    onPageSelected(3);
                    bottomNavigation.setSelectedItemId(R.id.likedNav);
                }
            } else {
                pager.setCurrentItem(3);
                onPageSelected(3);
                bottomNavigation.setSelectedItemId(R.id.likedNav);
            }
            // A tab link that started the app was replayed before the pager had pages; it picks its tab once they
            // are set. Before its first layout the pager moves without a scroll, so the idle step that applies the
            // link's category (onPageScrollStateChanged) runs here.
            if (newPages && intent.getData() != null && "leaflets.example".equalsIgnoreCase(intent.getData().getHost())) {
                onNewIntent(intent);
                // The idle step is forced only if a category is pending or the recorded page
                // differs from the pager's page.
                if (pendingFilter != null || pager.getCurrentItem() != pagerAdapter.currentPage) onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            }

            // The splash stays up until the first successful response; the content is revealed
            // here.
            contentLayout.setVisibility(View.VISIBLE);
            splashLayout.setVisibility(View.GONE);

            // Sets the banner targeting and isLeafletCategoryPage from the repository's current
            // filter.
            updateBottomAd(offerRepository.filterState);

            // Rate app popup
            if (!isFinishing() && !stateSaved) {
                final AppPreferences preferences = AppPreferences.getInstance(this);
                // Counts successful responses in memory and in preferences. Example: count 9
                // becomes 10, and if the last showing was 6 days ago, 6 ≥ 5 days and the dialog
                // opens.
                int openCount = preferences.rateDialogAppOpenCount = preferences.rateDialogAppOpenCount + 1;
                SharedPreferences.Editor editor = preferences.prefs.edit();
                editor.putInt("rateDialogAppOpenCount", openCount);
                editor.apply();
                // shown after at least 10 app starts and 5 days since it was last shown
                if (preferences.rateDialogEnabled && preferences.rateDialogAppOpenCount >= 10
                        && System.currentTimeMillis() - preferences.lastRateDialogShow >= TimeUnit.MILLISECONDS.convert(5L, TimeUnit.DAYS)) {
                    final FragmentManager fragmentManager = getSupportFragmentManager();
                    final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The tag check stops a second rate dialog while one is shown. The show time
                    // is saved before showing, so the 5-day gap starts now.
                    if (getSupportFragmentManager().findFragmentByTag("rateDialog") == null) {
                        preferences.saveLong("lastRateDialogShow", preferences.lastRateDialogShow = System.currentTimeMillis());
                        final RateDialogFragment rateDialogFragment = new RateDialogFragment();
                        rateDialogFragment.show(fragmentTransaction, "rateDialog");
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A one-shot page id sent on the next resume after the flag is set; it is cleared so it
        // fires only once.
        if (needsResumeEvent) {
            Analytics.trackPageId("bQblFoMqyb_gbwwlR84K3Xa4HPyZG8e.SMC2XY9.lUj.77");
            needsResumeEvent = false;
        }

        Analytics.onResume();

        // Claims the repository's single listener slot back from any screen that held it while
        // this one was hidden.
        offerRepository.listener = this;
        updateCartBadge();

        // Page 2 is the shopping list; its items are reloaded in case they changed on another
        // screen.
        if (pagerAdapter != null && pagerAdapter.currentPage == 2) {
            pagerAdapter.shoppingList.reloadItems();
        }

        if (snackbarHelper != null) {
            snackbarHelper.updater.onUpdateCancelled();
        }

        // Interstitial gate: with the setting on, the repository not yet initialized and a refresh
        // pending, a ready ad is shown and initialized is set so it will not show again. If no ad
        // is ready and none is loading, a new load starts for a later resume.
        if (offerRepository.settings.getMainFullscreen().getEnabled()) {
            if (!offerRepository.initialized && offerRepository.pendingRefresh) {
                if (isAdReady) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    }
                    offerRepository.initialized = true;
                } else if (!isAdLoading) {
                    loadInterstitialAd();
                }
            }
        }
    }

    /**
     * Keeps the inherited search behaviour and adds an analytics event.
     */
    @Override
    public final void onSearchClick() {
        super.onSearchClick();
        Analytics.trackEvent("Wyszukiwarka", "Klik w search");
    }

    /**
     * Tells the update helper the screen is stopping.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (snackbarHelper != null) {
            snackbarHelper.updater.onUpdateFinished();
        }

    }

    /**
     * Same rule as the back callback in onCreate: clear an open search before leaving.
     */
    @Override
    public final void onBackPressed() {
        if (pagerAdapter != null && pagerAdapter.isSearchResultVisible()) {
            pagerAdapter.shoppingList.clearSearch();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * An IllegalStateException from key handling is logged and the event is reported as consumed.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        try {
            return super.dispatchKeyEvent(event);
        } catch (IllegalStateException e) {
            Log.e("MainActivity", e.getMessage(), e);
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        Analytics.onPause();
    }

    /**
     * VIEW links are handled here. On the leaflets host the path picks a tab and an optional
     * category. Any other host opens the paper reader or the shop center screen. Other intents can
     * only ask for the favourites page, and only once the pager exists.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getAction() != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            final Uri data = intent.getData();
            if (data != null) {
                String host = data.getHost();
                if (host != null) {
                    String path = data.getPath();
                    if (path != null) {
                        if (host.equalsIgnoreCase("leaflets.example")) {
                            Integer categoryId = null;
                            if (path.contains("/k/")) {
                                try {
                                    // The category id is the text between the last comma and the
                                    // last slash. For example, "/gazetki-promocyjne/k/abc,12/"
                                    // gives 12 and picks tab 1. A bad number is logged, and the
                                    // tab is still chosen without a category.
                                    categoryId = Integer.valueOf(path.substring(path.lastIndexOf(',') + 1, path.lastIndexOf('/')));
                                } catch (Exception e) {
                                    Log.w("deepLinking", "bad category id in path:" + path);
                                }
                            }
                            if (path.startsWith("/gazetki-promocyjne/")) {
                                selectTab(1, categoryId);
                            } else if (path.startsWith("/sieci-handlowe/")) {
                                selectTab(0, categoryId);
                            }
                        } else {
                            // the first part of the host names the shopping center
                            String shopCenterName = null;
                            // The host part before the first dot is the shop center name. For
                            // example, "abc.sample.test" gives "abc"; a host with no dot, or one
                            // starting with a dot, gives no name.
                            int hostIndx = host.indexOf('.');
                            if (hostIndx > 0) {
                                shopCenterName = host.substring(0, host.indexOf('.'));
                            }
                            Intent i = null;
                            if (path.startsWith("/gazetka")) {
                                // Example path "/gazetka/x,345/2/": the text after the last comma
                                // is "345/2/". Its first slash at 3 gives paper id 345, and the
                                // text up to the last slash at 5 gives page 2.
                                int lindx = path.lastIndexOf(',');
                                String shortPaperPath = null;
                                if (lindx > 0) {
                                    shortPaperPath = path.substring(lindx + 1);
                                }
                                if (shortPaperPath != null) {
                                    int sindx = shortPaperPath.indexOf('/');
                                    if (sindx > 0) {
                                        Intent paperIntent = new Intent(this, PaperReaderActivity.class);
                                        final int pathSectionSepIndx = shortPaperPath.lastIndexOf('/');
                                        //paperPageNum
                                        if (pathSectionSepIndx > 0 && pathSectionSepIndx > sindx) {
                                            String paperPageNum = shortPaperPath.substring(sindx + 1, pathSectionSepIndx);
                                            try {
                                                paperIntent.putExtra("paperPageNum", Integer.parseInt(paperPageNum));
                                            } catch (Exception ignored) {
                                            }
                                        }
                                        String paperId = shortPaperPath.substring(0, sindx);
                                        try {
                                            // The reader intent is used only if the id parses.
                                            // Otherwise i stays null and the shop center screen
                                            // opens instead.
                                            paperIntent.putExtra("paperId", Integer.parseInt(paperId));
                                            i = paperIntent;
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                            if (i == null) {
                                i = new Intent(this, ShopCenterPapersActivity.class);
                                if (shopCenterName != null) {
                                    i.putExtra("shopingCenterName", shopCenterName);
                                }
                            }
                            startActivity(i);
                        }
                    }
                }
            }
        } else if (pager != null) {
            // Non-VIEW intents can only switch to favourites, and only once the pager is bound.
            if (intent.getBooleanExtra("showFavorite", false)) {
                pager.setCurrentItem(3);
                bottomNavigation.setSelectedItemId(R.id.likedNav);
            }
        }
    }

    /**
     * Preferences are written only when the value changes; the in-memory flag is set in either
     * case.
     */
    @OnClick(R.id.dialogNotificationCheckBox)
    public void onNotificationCheckBoxClicked() {
        final AppPreferences preferences = AppPreferences.getInstance(this);
        boolean checked = notificationCheckBox.isChecked();
        if (preferences.isPushEnabled != checked) {
            preferences.saveBoolean("isPushEnabled", checked);
        }
        preferences.isPushEnabled = checked;
    }

    /**
     * Tapping the label toggles the box and then runs the same handler, so the label and the box
     * behave the same.
     */
    @OnClick(R.id.dialogNotificationLabel)
    public void onNotificationLabelClicked() {
        notificationCheckBox.toggle();
        onNotificationCheckBoxClicked();
    }

    /**
     * Stores the inverse of the box: checked saves isLoudNotificationEnabled as false.
     */
    @OnClick(R.id.dialogNotificationLoudCheckBox)
    public void onNotificationLoudCheckBoxClicked() {
        final AppPreferences preferences = AppPreferences.getInstance(this);
        preferences.saveBoolean("isLoudNotificationEnabled", preferences.isLoudNotificationEnabled = !notificationLoudCheckBox.isChecked());
    }

    @OnClick(R.id.dialogNotificationLoudLabel)
    public void onNotificationLoudLabelClicked() {
        notificationLoudCheckBox.toggle();
        onNotificationLoudCheckBoxClicked();
    }

    /**
     * When the tab must change, the category waits in pendingFilter and onPageScrollStateChanged
     * applies it once the pager is idle. On the current tab it is applied at once. A null id
     * applies a null category.
     */
    public final void selectTab(int tabIdx, Integer categoryId) {
        Category category = null;
        if (categoryId != null) {
            category = offerRepository.getCategoryById(categoryId);
        }
        if (pager.getCurrentItem() != tabIdx) {
            pendingFilter = category;
            pager.setCurrentItem(tabIdx);
        } else {
            offerRepository.setFilterCategory(category);
        }
    }

    /**
     * With an active filter, page 0 schedules the banner with "ks_" plus the category slug in one
     * targeting slot, page 1 with "kg_" plus the slug in another, and other pages load at once.
     * The slug is read from FilterState.current, not from the argument. With no filter or no
     * pages, the banner loads at once and the category leaflets flag is cleared.
     */
    public final void updateBottomAd(FilterState filterState) {
        if (pagerAdapter != null && filterState.isActive()) {
            isLeafletCategoryPage = true;
            switch (pagerAdapter.currentPage) {
                case 0: {
                    adBannerBottom.scheduleLoad(0, "ks_" + (filterState.isActive() ? FilterState.current.category.getSlug() : ""), "", "", "");
                    break;
                }
                case 1: {
                    adBannerBottom.scheduleLoad(0, "", "", "kg_" + (filterState.isActive() ? FilterState.current.category.getSlug() : ""), "");
                    break;
                }
                default: {
                    adBannerBottom.loadImmediately();
                    break;
                }
            }
        } else {
            isLeafletCategoryPage = false;
            adBannerBottom.loadImmediately();
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Bottom navigation: each item shows its page; the pager reports the change through
     * onPageSelected.
     */
    public final boolean onNavigationItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Maps the leaflets, shopping list and favourites items to pages 1, 2 and 3; any other id,
        // shops included, gives page 0. Returning true keeps the tapped item shown as selected.
        final int page = id == R.id.leafletsNav ? 1 : id == R.id.shoppingListNav ? 2 : id == R.id.likedNav ? 3 : 0;
        if (pager.getCurrentItem() != page) {
            pager.setCurrentItem(page);
        }
        return true;
    }

    /**
     * Popup menu (R.menu.popup_menu): notification settings panel, location screen, the consent
     * module's settings (privacy policy and regulations), store listing, share.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.menNotification) {
            notificationLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.menuLocalization) {
            openLocation();
        } else if (id == R.id.menuPrivacyPolicy || id == R.id.menuRegulations) {
            RodoAppConnector.openSettings(this);
        } else if (id == R.id.menuRate) {
            AppUtils.openStoreListing(this);
        } else if (id == R.id.menuShare) {
            final Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, shareTopic);
            share.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(share, shareTopic));
        } else {
            // Unknown items return false so the menu does not treat them as handled.
            return false;
        }
        return true;
    }

    /**
     * The repository has one listener slot, which this activity takes on resume; favourites that
     * change are passed on to the favourites page.
     */
    @Override
    public final void onDataChanged() {
        // Does nothing before the pages exist; otherwise the favourites grid reloads.
        if (pagerAdapter != null) {
            pagerAdapter.favouritePapersAdapter.onReload();
        }
    }

    /**
     * Fired when the shopping list changes, so the nav badge follows the item count.
     */
    @Override
    public final void onShoppingListChanged() {
        updateCartBadge();
    }

    @Override
    public final void onScrollStart() {
    }

    @Override
    public final void onScrollStop() {

    }

    /**
     * Translation 0 shows the action bar fully and undoes any hiding from onScrolled.
     */
    public final void showActionBar() {
        actionBar.setTranslationY(0);

    }

    public final void onListHidden() {
    }




    /**
     * The favourites type buttons carry their own filter state, and the banner follows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavTypeButtonClickEvent favTypeButtonClickEvent) {
        updateBottomAd(favTypeButtonClickEvent.filterState);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductEditEvent editProductEvent) {
        // Acts only on events posted for this activity instance. The close button discards the
        // edit and ProductNameSaveListener saves it.
        if (editProductEvent.activity.equals(MainActivity.this)) {
            editProductLayout.setVisibility(View.VISIBLE);
            etProductName.setText(editProductEvent.product.title);
            btnProductClose.setOnClickListener(v -> hideEditProduct());
            btnEditProduct.setOnClickListener(new ProductNameSaveListener(MainActivity.this, editProductEvent));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DialogAction eventDialog) {
        // Only type 1 dialogs sent by this activity are shown. Yes, no and cancel each go to their
        // own listener, and showDialog comes from the parent class.
        if (eventDialog.sender == MainActivity.this && eventDialog.type == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(eventDialog.message);
            builder.setPositiveButton(R.string.yes, new DialogConfirmListener(MainActivity.this, eventDialog))
                    .setNegativeButton(R.string.no, new DialogDismissListener(MainActivity.this, eventDialog))
                    .setOnCancelListener(new CancelListener(MainActivity.this));
            showDialog(this, builder);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteAddedEvent favoriteAddedEvent) {
        // The "favourite added" panel is shown only while resumed, so events from other screens do
        // not show here.
        if (resumed) {
            showFavoriteAdded(favoriteAddedEvent.item, favoriteDialog);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteChangedEvent favoriteRemovedEvent) {
        // Same resumed check as for added favourites, here for the removed notice.
        if (resumed) {
            showFavoriteRemoved(favoriteRemovedEvent.item, favoriteDialog);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CategoryClickEvent categoryClickEvent) {
        // Uruchamia żeby wyświetlić bibliotekę kategorii
        Intent categoryIntent = new Intent(this, CategoriesActivity.class);
        // fromShops tells the categories screen whether the request came from page 0; the result
        // returns through categoriesLauncher.
        categoryIntent.putExtra("fromShops", pager != null && pager.getCurrentItem() == 0);
        categoriesLauncher.launch(categoryIntent);
        Analytics.trackEvent("Operacje aplikacji", "Klik w filtr");
        Analytics.logEvent("klik button menu kategorii", null);
    }

    /**
     * A tap on the edit panel's background closes it the same way the close button does.
     */
    @OnClick(R.id.editProductLayout)
    public void onEditProductLayoutClick() {
        hideEditProduct();
    }

    /**
     * Hides the notification settings panel opened from the popup menu.
     */
    @OnClick(R.id.dialogNotificationClose)
    public void onNotificationCloseClick() {
        notificationLayout.setVisibility(View.GONE);
    }

}
