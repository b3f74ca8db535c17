/*
 * Shows one paper issue as a swipeable pager of pages, with a sliding action bar, an info panel, a
 * page-list overlay, a shopping-list button and a bottom ad banner. Loading is a chain of
 * callbacks: initData, then ReloadCallback if categories are missing, then loadFromExtras. That
 * leads either to onResponse(Issue), which attaches the shop center first, or straight to
 * loadPaperPages, whose page-list callback builds every adapter and sends the view analytics.
 * Afterwards onPageSelected, the fling handlers, toggleOverlay, showControls and hideOverlays
 * share hideScheduled, activeOverlayView, controlsHidden and closeAfterPage to decide what is on
 * screen. Main-thread EventBus handlers react to hotspot, insert and shopping-list events that
 * carry this activity.
 */
package pl.obsalix.obretor.activity;

import actions.HideActionBarRunnable;

import app.papers.PaperPagerAdapter;
import app.papers.ProductTagAdapter;
import app.papers.RecommendedPapersAdapter;

import analytics.Analytics;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import obretor.ApiClient;

import app.ui2.TrafficNotificationActivity;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ui.Category;

import clicks.ProductCloseListener;
import clicks.VideoCloseListener;

import com.appsflyer.AppsFlyerLib;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import app.content.ContentItem;
import app.content.Hotspot;
import app.content.Issue;
import app.content.MediaItem;
import app.content.PageAdapter;

import crash.ErrorReporter;

import events.InsertClickEvent;
import viewevents.InsertViewEvent;
import events.ModuleClickEvent;
import events.ProductAddEvent;
import events.ProductRemovedEvent;
import events.StoreUpdatedEvent;
import events.TileEvent;

import app.ui.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ui.listeners.AddProductClickListener;
import ui.listeners.LocationPermissionManager;
import ui.listeners.ReaderTapListener;
import ui.listeners.TagFilterWatcher;
import ui.listeners.ViewClickListener;

import app.device.identity.PaperInfoListener;
import app.device.identity.ShopCheckListener;

import shops.CategoryPaper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import navigation.MapOpenEvent;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.AutoTranslationableListView;
import pl.obsalix.obretor.views.BugFixedViewPager;
import pl.obsalix.obretor.views.NavigationObretorDialog;
import pl.obsalix.obretor.views.PaperInfoView;
import pl.obsalix.obretor.views.PixelWebView;
import pl.obsalix.obretor.views.TimeHideableLayout;
import pl.obsalix.obretor.views.ad.CustomAdView;
import pl.obsalix.obretor.views.adapters.PaperPagesAdapter;

import app.offers.AppPreferences;
import app.offers.OfferRepository;
import repository.PaperPagesCallback;

import app.eventstore.CallbackDispatcher;
import app.eventstore.DelegatingCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import social.AnalyticsTracker;

import database.Link;
import storage.ProductStore;
import storage.ShoppingListListener;
import screens.ShoppingListScreen;

import tasks.InsertTask;

import tracking.ShopCallback;

import app.analytics.IwaTracker;

import app.callback.CallbackAdapter;

import video.ShowVideoRunnable;

/**
 * Acts as its own pager listener, gesture listener, Retrofit Callback<Issue> for the paper request
 * started in loadFromExtras, page-list callback, tag listener and shopping-list listener, so most
 * collaborators are handed this activity.
 */
public class PaperReaderActivity extends TrafficNotificationActivity implements ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener, Callback<Issue>, PaperPagesAdapter.PaperPagesCallback, ProductTagAdapter.ProductTagListener, ShoppingListListener, ShoppingListScreen {
	@BindView(R.id.pager)
	public BugFixedViewPager pager;
	@BindView(R.id.pagesPaginator)
	public TextView pagesPaginator;
	@BindView(R.id.paperShoppingListIcon)
	public ImageView paperShoppingListIcon;
	@BindView(R.id.paperInfo)
	public ImageView paperInfo;

	@BindView(R.id.actionBar)
	public RelativeLayout actionBar;
	@BindView(R.id.blackAlphaLayout)
	public View blackAlphaLayout;

	@BindView(R.id.paperInfoView)
	public PaperInfoView paperInfoView;
	@BindView(R.id.paperPagesListView)
	public AutoTranslationableListView paperPagesListView;
	@BindView(R.id.newProductLayout)
	public RelativeLayout newProductLayout;
	@BindView(R.id.etProductName)
	public EditText etProductName;
	@BindView(R.id.btnAddProduct)
	public Button btnAddProduct;
    @BindView(R.id.clickAddProgressBarView)
    public FrameLayout clickAddProgressBarView;
	@BindView(R.id.btnProductClose)
	public Button btnProductClose;
	@BindView(R.id.tagsList)
	public RecyclerView tagsList;

	@BindView(R.id.splashLayout)
	public ConstraintLayout splashLayout;
	@BindView(R.id.progressDialog)
	public LinearLayout progressDialog;
    @BindView(R.id.videoView)
    public StyledPlayerView videoView;
    @BindView(R.id.clVideo)
    public View clVideo;
    @BindView(R.id.closeBtn)
    public ImageView closeBtn;
	@BindView(R.id.productDialog)
	public ConstraintLayout productDialog;

	@BindView(R.id.AdViewBannerBottom)
	public CustomAdView adBannerBottom;

	@BindView(R.id.favoriteDialog)
	public TimeHideableLayout favoriteDialog;

	@BindDimen(R.dimen.actionBarHeight)
	public int actionBarHeight;
	@BindView(R.id.shoppingListCount)
	public TextView shoppingListCount;
	@BindView(R.id.pixelWebView)
	public PixelWebView pixelWebView;
	@BindString(R.string.share_title_1)
	public String shareTitle1;
	@BindString(R.string.share_title_2)
	public String shareTitle2;
	@BindString(R.string.share_extra_text)
	public String shareExtraText;
	@BindView(R.id.longClickIconView)
	public ImageView longClickIconView;
	@BindView(R.id.longClickProgressBar)
	public ProgressBar longClickProgressBar;

	public AnalyticsTracker analyticsTracker;
	/**
	 * True after hideOverlays has slid the bar away, false again after showControls.
	 */
	public boolean controlsHidden = false;
	/**
	 * Paper page number from the "paperPageNum" extra; 0 means open at the first pager position,
	 * any other value is mapped through getPaperPageIndex.
	 */
	public int requestedPage = 0;
	public PageAdapter paperPages;
	/**
	 * Position selected before the current one, so onPageSelected can tell when the user moves
	 * back from the last position.
	 */
	public int lastPageIndex = 0;
	/**
	 * Mirrors whether hideActionBarRunnable is posted on actionBar, so the 3.5 s auto-hide is
	 * never queued twice; it is cleared only through removeHideCallbacks.
	 */
	public boolean hideScheduled = false;
	public final HideActionBarRunnable hideActionBarRunnable = new HideActionBarRunnable(this, 8);
	public Issue paper;
	/**
	 * The toggle view (paperInfo or pagesPaginator) whose overlay is open, or null; the back
	 * handler closes this overlay before it finishes the activity.
	 */
	public View activeOverlayView;
	public PaperPagesAdapter pagesAdapter;
	/**
	 * Set by an upward fling. While true, the next content page keeps the controls hidden instead
	 * of showing them.
	 */
	public boolean closeAfterPage = false;
    public ExoPlayer videoPlayer = null;

    /**
     * Products of the shopping list that belong to this paper. The same list object is handed to
     * PaperPagerAdapter, and loadShoppingProducts refills it in place.
     */
    public ArrayList shoppingListProducts = new ArrayList<>();
    /**
     * Last product removed through ProductRemovedEvent, kept for the snackbar action.
     */
    public Link removedProduct = null;
	public CountDownTimer hideTimer = null;
	public final PaperInfoListener paperInfoListener = new PaperInfoListener(this, 3);
	public final ShopCheckListener shopCheckCallback = new ShopCheckListener(this, 5);
	// No location: the info panel offers to turn it on.
	public final Runnable locationFallback = () -> showLocationOff();
	public LocationPermissionManager locationHelper;

	public static final int emptyCode = 0;
	public PaperPagerAdapter pagerAdapter;
	public RecommendedPapersAdapter tileAdapter;

	public GestureDetectorCompat gestureHelper;

	/**
	 * The launchers are registered as field initializers because registerForActivityResult must
	 * run before the activity reaches the STARTED state.
	 */
	public ActivityResultLauncher<Intent> shoppingListLauncher =
			registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 9));
	public ActivityResultLauncher<IntentSenderRequest> pickerLauncher =
			registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new DelegatingCallback(this, 3));
	public ActivityResultLauncher<String> locationPermissionLauncher =
			registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CallbackAdapter(this, 8));

	/**
	 * Cancels the pending auto-hide of the action bar and resets the flag that guards against
	 * posting it twice.
	 */
	public final void removeHideCallbacks() {
		actionBar.removeCallbacks(hideActionBarRunnable);
		hideScheduled = false;
	}

	@OnClick(R.id.paperInfo)
	public void onPaperInfoClick() {
	    Analytics.sendFirebaseEvent("sklepy w okolicy", null);
		// The info icon both opens and closes the info overlay, as the second tap on the same view
		// closes it.
		toggleOverlay(paperInfo);
	}

	@OnClick(R.id.pagesPaginator)
	public void onPaperPagesClick() {
        Analytics.sendFirebaseEvent("gazetka zobacz strony", null);
		toggleOverlay(pagesPaginator);
	}

	@OnClick(R.id.paperShoppingListIcon)
	public void onPaperShoppingListClick() {
		Intent intent = new Intent(PaperReaderActivity.this, ShoppingListActivity.class);
		// The result comes back through the dispatcher registered on shoppingListLauncher.
		shoppingListLauncher.launch(intent);
	}

	/**
	 * Fetches the page list for the issue and, on success, builds the whole reader. The order
	 * inside onResponse matters: paper is assigned before the ad strings and loadShoppingProducts
	 * read it, paperPages exists before pagerAdapter, and pagerAdapter exists before selectPage(startPage)
	 * calls getCount on it.
	 */
	public final void loadPaperPages(Issue issue) {
		OfferRepository repo = OfferRepository.getInstance(this);
		Callback<List<ContentItem>> callback = new Callback<List<ContentItem>>() {
			@Override
			public final void onResponse(Call<List<ContentItem>> call, Response<List<ContentItem>> response) {
				// notifyIfFailed returns false for a failed response, and the method returns
				// without building anything.
				if (!ErrorUtils.notifyIfFailed(call, response, this)) {
					return;
				}

				List<ContentItem> pages = response.body();
				// A paper without pages cannot be shown, so the reader reports it and closes.
				if (pages.isEmpty()) {
					Toast.makeText(
							PaperReaderActivity.this,
							getString(R.string.errorPaperDataNoPages),
							Toast.LENGTH_SHORT
					).show();
					finish();
				} else {
					// The loaded pages are attached to the issue before it becomes the shared
					// paper field, which the rest of this block and later handlers read.
					issue.pages = pages;
					PaperReaderActivity.this.paper = issue;

                    int contractorId = issue.getCddContractorId();
                    IwaTracker.INSTANCE.putCustomVariable("cdd_contractor_id", String.valueOf(contractorId));

					String publicationLink = issue.getPublicationLink();
					// The publication link is requested only when it is present and non-empty;
					// ShopCallback handles the response.
					if (publicationLink != null && !publicationLink.isEmpty()) {
						PaperReaderActivity.this.offerRepository.api.service.getResponse(publicationLink).enqueue(new ShopCallback());
					}
					pixelWebView.loadUrls(issue.getRpvCode1(), issue.getRpvCode2());

					Category category = OfferRepository.getInstance(PaperReaderActivity.this).getCategoryById(issue.progressTracker.getCategoryId());
					Category categoryG = OfferRepository.getInstance(PaperReaderActivity.this).getCategoryById(issue.getCddCategoryId());

					// Ad targeting keys: a missing category gives an empty string. A shop named
					// "Big Shop" is lowercased to "big shop", and its space becomes a dash after
					// the "siec_" prefix.
					final String categoryString = category != null ? "ks_" + category.getName() : "";
					final String networkNameString = "siec_" + AppUtils.toAscii(paper.progressTracker.getName().toLowerCase(Locale.getDefault())).replaceAll(" ", "-");
					final String groupString = categoryG != null ? "kg_" + categoryG.getName() : "";

					// The banner load is scheduled with a 1000 ms delay and the issue id as the
					// last key.
					PaperReaderActivity.this.adBannerBottom.scheduleLoad(1000, categoryString, networkNameString, groupString, String.valueOf(issue.getId()));

					CategoryPaper network = issue.progressTracker;
					// A stored value other than 0 for the shop id marks the shop as favorite; the
					// favorite icon handler later reads this flag to choose add or remove.
					network.favorite = PaperReaderActivity.this.offerRepository.favoriteShopIds.get(network.getId()) != 0;
					PaperReaderActivity.this.tileAdapter = new RecommendedPapersAdapter(actionBarHeight, PaperReaderActivity.this, PaperReaderActivity.this.paper.getId());
					PaperReaderActivity.this.eventBus.post(new TileEvent(PaperReaderActivity.this.tileAdapter));
					PaperReaderActivity.this.paperPages = new PageAdapter(PaperReaderActivity.this.paper, PaperReaderActivity.this, PaperReaderActivity.this.pager);
					PaperReaderActivity.this.loadShoppingProducts();
					// The pager adapter gets the shared shoppingListProducts list, so it must be
					// filled by loadShoppingProducts first, as on the previous line.
					PaperReaderActivity.this.pagerAdapter = new PaperPagerAdapter(PaperReaderActivity.this, new ReaderTapListener(PaperReaderActivity.this), PaperReaderActivity.this.pager, PaperReaderActivity.this.tileAdapter, PaperReaderActivity.this.paperPages, PaperReaderActivity.this.shoppingListProducts);
					PaperReaderActivity.this.paperPages.navigator = PaperReaderActivity.this.pagerAdapter;
					// add does not check for an existing entry: a new intent loads the pages again,
					// so the entry of the last load is removed first.
					pager.removeOnPageChangeListener(PaperReaderActivity.this);
					pager.addOnPageChangeListener(PaperReaderActivity.this);
					pager.setGestureListener(PaperReaderActivity.this);
					pager.setAdapter(PaperReaderActivity.this.pagerAdapter);

					// With requestedPage 0 the reader starts at position 0; otherwise the paper
					// page number is turned into a pager position, and selectPage runs only for a
					// position above 0.
					int startPage;
					if (PaperReaderActivity.this.requestedPage == 0) {
						startPage = 0;
					} else {
						startPage = PaperReaderActivity.this.paperPages.getPaperPageIndex(requestedPage);
					}
					if (startPage > 0) {
						PaperReaderActivity.this.pagerAdapter.selectPage(startPage);
					}

					// Page numbers in the item start at 0, so the first page of the start item is
					// reported one-based; a start item holding page 0 sends 1.
					PageAdapter.Item startItem = PaperReaderActivity.this.paperPages.items.get(startPage);
					final String shopCenterName = PaperReaderActivity.this.paper.progressTracker.getName();
					final int cddId = PaperReaderActivity.this.paper.getCddId();
					final int pageNum = startItem.getPageNumbers()[0] + 1;
					Analytics.sendEventWithValues("RPV", cddId, pageNum, PaperReaderActivity.this.paper.getCddCategoryId(), -1);

					HashMap<String, Object> params = new HashMap<>();
					params.put("cddId", cddId);
					params.put("centerName", shopCenterName);
					AppsFlyerLib.getInstance().logEvent(Analytics.appContext, "RPV", params);

                    // Retention events, measured in whole days since the first run.
                    AppPreferences appPreferences = AppPreferences.getInstance(Analytics.appContext);
                    long diff = System.currentTimeMillis() - appPreferences.prefs.getLong("firstRunTime", 0L);
                    long diffInDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                    // D1 is sent whenever its flag reads false. D7 needs at least 2 whole days,
                    // D30 at least 8 and D90 at least 31, each also gated by its own flag.
                    if(!appPreferences.getAppsFlyerFlag("D1")){
                        Analytics.sendAppsFlyerEvent("D1");
                    }
                    if(diffInDays>=2 && !appPreferences.getAppsFlyerFlag("D7")){
                        Analytics.sendAppsFlyerEvent("D7");
                    }
                    if(diffInDays>=8 && !appPreferences.getAppsFlyerFlag("D30")){
                        Analytics.sendAppsFlyerEvent("D30");
                    }
                    if(diffInDays>=31 && !appPreferences.getAppsFlyerFlag("D90")){
                        Analytics.sendAppsFlyerEvent("D90");
                    }

                    Bundle fbParams = new Bundle();
                    fbParams.putString("fb_content_type", PaperReaderActivity.this.paper.progressTracker.getName());
                    fbParams.putString("fb_content_id", "" + PaperReaderActivity.this.paper.getCddId());
                    PaperReaderActivity.this.analyticsTracker.logger.logEvent("fb_mobile_content_view", fbParams);

                    Bundle rpvParams = new Bundle();
                    rpvParams.putInt("nazwa_sieci_id_gazetki", issue.getId());
                    rpvParams.putInt("cdd_contractor_id", issue.getCddContractorId());
                    Analytics.sendFirebaseEvent("event rpv na gazetkach", rpvParams);

					// If the adapter was paused before the data arrived, it is resumed and asked
					// to redraw with the new pages.
					if (PaperReaderActivity.this.pagerAdapter.paused) {
						PaperReaderActivity.this.pagerAdapter.paused = false;
						PaperReaderActivity.this.pagerAdapter.notifyDataSetChanged();
					}

					// Hiding the progress view is skipped once finish has been called.
					if (!PaperReaderActivity.this.isFinishing()) {
						progressDialog.setVisibility(View.GONE);
					}

					OfferRepository readRepository = PaperReaderActivity.this.offerRepository;
					CategoryPaper item = readRepository.shopCentersById.get(PaperReaderActivity.this.paper.getShopId());
					// A stored value of 0 means this paper id was never read. The id is then
					// stored with itself as the value, so for paper 42 the first open writes 42 ->
					// 42 and queues InsertTask, and later opens read 42 and skip the insert.
					boolean firstRead = readRepository.readPaperIds.get(PaperReaderActivity.this.paper.getId()) == 0;
					readRepository.readPaperIds.put(PaperReaderActivity.this.paper.getId(), PaperReaderActivity.this.paper.getId());
					if (firstRead) {
						ProductStore store = readRepository.dbHelper;
						int paperId = PaperReaderActivity.this.paper.getId();
						store.executor.execute(new InsertTask(store, paperId));
					}
					// The read-paper set is pushed to the shop center only if it is in the
					// repository, and to the paper's own shop object if that exists.
					if (item != null) {
						item.setReadPapers(readRepository.readPaperIds);
						if (PaperReaderActivity.this.paper.progressTracker != null) {
							PaperReaderActivity.this.paper.progressTracker.setReadPapers(readRepository.readPaperIds);
						}
					}

					readRepository.eventBus.post(new InsertViewEvent(PaperReaderActivity.this.paper));
					// The info panel gets paperInfoListener as the animation to run once it is
					// bound.
					PaperReaderActivity.this.paperInfoView.pendingAnimation = PaperReaderActivity.this.paperInfoListener;
					PaperReaderActivity.this.paperInfoView.bindPaper(PaperReaderActivity.this.paper, PaperReaderActivity.this.pagerAdapter.activity);
					PaperReaderActivity.this.pagesAdapter = new PaperPagesAdapter(PaperReaderActivity.this, PaperReaderActivity.this, PaperReaderActivity.this.paperPages);
					PaperReaderActivity.this.paperPagesListView.setAdapter(PaperReaderActivity.this.pagesAdapter);
					// The adapter keeps the list view so setPagesListVisible can scroll it to the
					// current group.
					PaperReaderActivity.this.pagesAdapter.listView = PaperReaderActivity.this.paperPagesListView;
					// onPageSelected is called by hand for the start position, because setting the
					// adapter or selecting a page need not fire the listener for it.
					PaperReaderActivity.this.onPageSelected(startPage);
					PaperReaderActivity.this.showControls(false);
					PaperReaderActivity.this.closeAfterPage = false;

					PaperReaderActivity.this.paperInfoView.bindPaper(issue, PaperReaderActivity.this.pagerAdapter.activity);
					// With location on, the nearest-shop request is marked unfinished, so hiding
					// the info panel waits for it (see setPaperInfoVisible). Without location, the
					// fallback marks the request finished and shows the location-off panel.
					if (LocationPermissionManager.isLocationEnabled(PaperReaderActivity.this)) {
						PaperReaderActivity.this.paperInfoView.setNearestShopRequestFinished(false);
						PaperReaderActivity.this.locationHelper.requestLocationWithPermission(PaperReaderActivity.this, PaperReaderActivity.this.locationPermissionLauncher);
					} else {
						PaperReaderActivity.this.locationFallback.run();
					}
				}
			}

			@Override
			public final void onFailure(Call<List<ContentItem>> call, Throwable t) {
				PaperReaderActivity.this.showLoadError(t);
			}
		};
		ApiClient apiClient = repo.api;
		// The same anonymous callback is passed twice to PaperPagesCallback together with the
		// repository.
		PaperPagesCallback cb = new PaperPagesCallback(repo, callback, callback);
		// Pages are requested by issue id with the client's default value and the app's language
		// string; the response arrives in the callback above.
		apiClient.service.getPaperPages(issue.getId(), ApiClient.DEFAULT_VALUE.value, apiClient.context.getResources().getString(R.string.language)).enqueue(cb);
	}

	@OnClick(R.id.back)
	public void onBackClick() {
	    Analytics.sendPageView("zU1LcGNyNO42uG_lG.f6pXa4fbuZG4bkSGnmRrd0LbH.V7");
		onBackPressed();
	}

	@OnClick(R.id.blackAlphaLayout)
	public void onBlackAlphaLayoutClick() {
		// The dimmed layer is clickable only while an overlay is open (see showBlackLayer), and a
		// tap on it acts like back, which closes that overlay.
		onBackPressed();
	}

	@OnClick(R.id.newProductLayout)
	public void onNewProductLayoutClick() {
		// Tapping the area around the add-product form detaches the tag adapter and hides the
		// form.
		tagsList.setAdapter(null);
		newProductLayout.setVisibility(View.GONE);
	}

	@OnClick(R.id.productDialog)
	public void onProductDialogClick() {
	}

	/**
	 * A second tap on the open toggle closes its panel, removes the dim layer and schedules the
	 * bar to hide after 3.5 s. A tap on another view cancels any pending hide and opens the
	 * matching panel while closing the other; a view other than the two toggles only becomes
	 * activeOverlayView.
	 */
	public final void toggleOverlay(View view) {
		if (activeOverlayView == view) {
			hideBlackLayer();

			if (view == paperInfo) {
				setPaperInfoVisible(false);
			} else if (view == pagesPaginator) {
				setPagesListVisible(false);
			}

			activeOverlayView = null;
			if (!hideScheduled) {
				actionBar.postDelayed(hideActionBarRunnable, 3500L);
				hideScheduled = true;
			}
		} else {
			removeHideCallbacks();

			if (view == paperInfo) {
				showBlackLayer();
				setPaperInfoVisible(true);
				setPagesListVisible(false);
			} else if (view == pagesPaginator) {
				showBlackLayer();
				setPagesListVisible(true);
				setPaperInfoVisible(false);
			}

			activeOverlayView = view;
		}
	}

	/**
	 * Slides the bar up by its height over 250 ms and closes both panels and the dim layer. A
	 * pending auto-hide is cancelled only when immediateHeader is true; otherwise it stays queued
	 * and fires on a bar that is already hidden.
	 */
	public final void hideOverlays(boolean immediateHeader) {
		actionBar.animate()
				.setDuration(250L)
				.translationY(-actionBar.getHeight())
				.start();
		if (hideScheduled && immediateHeader) {
			PaperReaderActivity.this.removeHideCallbacks();
		}


		PaperReaderActivity.this.hideBlackLayer();
		PaperReaderActivity.this.setPaperInfoVisible(false);
		PaperReaderActivity.this.setPagesListVisible(false);
		activeOverlayView = null;
		PaperReaderActivity.this.controlsHidden = true;
	}

	/**
	 * Shop centers and categories must be loaded before the paper can be resolved, so
	 * loadFromExtras runs either now or from ReloadCallback after the load.
	 */
	public final void initData() {
		if (!offerRepository.categoriesLoaded) {
			offerRepository.loadShopCenters(new ReloadCallback(), true);
		} else {
			PaperReaderActivity.this.loadFromExtras();
		}
	}

	public final void showLoadError(Throwable error) {
		// IOException covers network failures and gets its own message; any other throwable gets
		// the generic one.
		Toast.makeText(
				this,
				getString(
						(error instanceof IOException) ?
								R.string.errorPaperDataIO :
								R.string.errorPaperDataUnknown
				),
				Toast.LENGTH_SHORT
		).show();

		if (!isFinishing()) {
			progressDialog.setVisibility(View.GONE);
		}
	}

	public final void hideBlackLayer() {
		// The layer takes clicks only while visible, so taps pass through to the pager when it is
		// transparent.
		blackAlphaLayout.setClickable(false);
		blackAlphaLayout.animate()
				.alpha(0f)
				.start();
	}

	public final void showBlackLayer() {
		// 0.85 alpha dims the pages behind an open panel.
		blackAlphaLayout.setClickable(true);
		blackAlphaLayout.animate()
				.alpha(.85f)
				.start();
	}

	public final void setPaperInfoVisible(boolean visible) {
		// Nothing happens when the panel is already in the requested state, which keeps repeated
		// calls from restarting animations.
		if (paperInfoView.active != visible) {
			paperInfoView.setActive(visible);
			if (visible) {
				paperInfoView.animate()
						.translationY(0f)
						.setListener(paperInfoView)
						.start();
			} else if (paperInfoView.nearestShopRequestFinished) {
				paperInfoView.setAnimationEnqueueAfterLocationRequestFinished(false);
				int barHeight = actionBar.getMeasuredHeight();
				paperInfoView.animate()
						.translationY(-paperInfoView.getMeasuredHeight() - barHeight)
						.setListener(paperInfoView)
						.start();
			} else {
				// While the nearest-shop request runs, the hide is only queued;
				// setPaperInfoVisibleAnimated performs it later if the panel is still inactive.
				paperInfoView.setAnimationEnqueueAfterLocationRequestFinished(true);
			}
		}
	}

	public final void setPagesListVisible(boolean visible) {
		if (paperPagesListView.active != visible) {
			paperPagesListView.setActive(visible);
			if (visible) {
				paperPagesListView.animate()
						.translationY(0.0F)
						.start();
				// pagesAdapter is null until the pages load. When it exists, opening the list
				// redraws it and scrolls to the current group.
				if (pagesAdapter != null) {
					pagesAdapter.notifyDataSetChanged();
					if (pagesAdapter.listView != null) {
						pagesAdapter.listView.setSelection(pagesAdapter.currentGroup);
					}
				}
			} else {
				// Mirrors the info panel: the list is moved up by its own height plus the bar
				// height.
				float barHeight = actionBar.getMeasuredHeight();
				paperPagesListView.animate()
						.translationY(-paperPagesListView.getMeasuredHeight() - barHeight)
						.start();
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paper_reader);
		Analytics.onAppCreate();
		ButterKnife.bind(this);

		// The info view launches the location permission request with the activity's launcher.
		paperInfoView.locationPermissionLauncher = this.locationPermissionLauncher;

		Analytics.endPageView();
		Analytics.sendFirebaseEvent("ekran gazetka przegladanie", null);
		Analytics.sendPageView("bJE7yRAi1EJw868tA.ie8mYT7zeZJ0771PJu6Duodr7.c7");
		IwaTracker.INSTANCE.pageView("ekran_gazetka_przegladanie");
		// The repository reports shopping-list changes to this activity through
		// onShoppingListChanged.
		OfferRepository.getInstance(this).listener = this;
		blackAlphaLayout.setClickable(false);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) paperInfoView.getLayoutParams();
		// The info panel is laid out below the bar; the hide translations in this class rely on
		// that.
		layoutParams.addRule(RelativeLayout.BELOW, actionBar.getId());
		paperInfoView.setLayoutParams(layoutParams);
		this.analyticsTracker = new AnalyticsTracker(this);
		// locationHelper must exist before loadPaperPages can reach requestLocationWithPermission.
		// initData on a later line may end in that callback, so this line comes first.
		this.locationHelper = new LocationPermissionManager(this.shopCheckCallback, this.locationFallback, this);
		// The bar height is known only after the first layout, so the panels get their resting
		// offset there and the listener removes itself to run once.
		actionBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				paperPagesListView.setPermanentTranslationY(-actionBar.getMeasuredHeight());
				paperInfoView.setPermanentTranslationY(-actionBar.getMeasuredHeight());
				actionBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});

		// Starts the load chain; the data arrives later through callbacks.
		initData();
		gestureHelper = new GestureDetectorCompat(this, new GestureDetector.OnGestureListener() {
			@Override
			public final boolean onDown(MotionEvent e) {
				return false;
			}

			@Override
			public final void onShowPress(MotionEvent e) {
			}

			@Override
			public final boolean onSingleTapUp(MotionEvent e) {
				return false;
			}

			@Override
			public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				return false;
			}

			@Override
			public final void onLongPress(MotionEvent e) {
			}

			@Override
			public final boolean onFling(MotionEvent fromEvent, MotionEvent toEvent, float velocityX, float velocityY) {
				// A right swipe (direction 4) on the first pager position brings the controls back
				// with the normal delayed hide and consumes the fling.
				if (fromEvent != null && toEvent != null) {
					int direction = swipeDirection(fromEvent.getX(), fromEvent.getY(), toEvent.getX(), toEvent.getY());
					if (pager != null && pager.getCurrentItem() == 0 && direction == 4) {
						showControls(false);
						return true;
					}
				}
				return false;
			}
		});

		updateShoppingListIcon();
		// Back first closes whatever overlay is open; only with none open does it finish the
		// activity.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public final void handleOnBackPressed() {
				if (activeOverlayView != null) {
					toggleOverlay(activeOverlayView);
				} else {
					PaperReaderActivity.this.finish();
				}
			}
		});
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch also goes to the gesture detector before normal dispatch, and its result is
		// ignored so the pager and buttons still receive the event.
		this.gestureHelper.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public final void onShoppingListChanged() {
		updateShoppingListIcon();
	}

	public final void updateShoppingListIcon() {
		// The icon is made visible here because onPageSelected hides it on the last position.
		paperShoppingListIcon.setVisibility(View.VISIBLE);
		int count = OfferRepository.getInstance(this).shoppingListCount;
		// A positive count switches to the second icon and shows the number, so 3 items display
		// "3"; zero or less shows the plain icon without a count.
		if (count > 0) {
			paperShoppingListIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_shopping_list_2));
			shoppingListCount.setVisibility(View.VISIBLE);
			shoppingListCount.setText(String.valueOf(count));
		} else {
			paperShoppingListIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_shopping_list));
			shoppingListCount.setVisibility(View.GONE);
		}
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The platform passes no first event when it did not see the down event.
		if (e1 == null) {
			return false;
		}
		int direction = swipeDirection(e1.getX(), e1.getY(), e2.getX(), e2.getY());
		// An upward swipe hides the controls at once and sets closeAfterPage. A downward swipe
		// shows them again and clears the flag, except on an ad item where it is consumed without
		// change. Left and right are not consumed, so the pager still turns pages.
		if (direction != 1) {
			if (direction == 2) {
				if (pager != null && paperPages != null && paperPages.getItem(pager.getCurrentItem()).type == PageAdapter.Item.ItemType.ADS) {
					return true;
				} else {
					this.showControls(false);
					this.closeAfterPage = false;
					return true;
				}
			} else {
				return false;
			}
		} else {
			this.hideOverlays(true);
			this.closeAfterPage = true;
			return true;
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Needs the pages to be loaded: it refills this paper's product list, then redraws the pages
	 * and the page list.
	 */
	public final void refreshAfterChange() {
		this.loadShoppingProducts();
		this.paperPages.refreshAndNavigate();
		this.pagesAdapter.refreshLayout();
	}

	@Override
	public final void onAdClosed() {
	}

	@Override
	public final void onListHidden() {
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent replaces the old one so loadFromExtras reads its extras, and the whole
		// load runs again.
		setIntent(intent);
		initData();
	}

	@Override
	public final void onPause() {
		super.onPause();
		Analytics.onAppStop();
		// The contractor variable is dropped while the screen is paused and set again in onResume.
		IwaTracker.INSTANCE.removeCustomVariable("cdd_contractor_id");
	}

	@Override
	public final void onResponse(Call<Issue> call, Response<Issue> response) {
		if (!ErrorUtils.notifyIfFailed(call, response, this)) {
			return;
		}

		Issue paper = response.body();
		// The paper from the server gets its shop center before its pages are loaded, because
		// loadPaperPages reads progressTracker throughout.
		offerRepository.loadShopCenter(new Callback<CategoryPaper>() {
			@Override
			public final void onResponse(Call<CategoryPaper> call, Response<CategoryPaper> response) {
				if (!ErrorUtils.notifyIfFailed(call, response, this)) {
					return;
				}

				paper.progressTracker = response.body();
				PaperReaderActivity.this.loadPaperPages(paper);
			}

			@Override
			public final void onFailure(Call<CategoryPaper> call, Throwable t) {
				// Only errors of type ErrorUtils.ResponseData are logged and reported with the
				// issue id; every failure still shows the load error.
				if (t instanceof ErrorUtils.ResponseData) {
					Log.e("PaperReaderActivity", t.getMessage(), t);
					ErrorReporter reporter = ErrorReporter.INSTANCE;
					reporter.setIssueId(paper.getId());
					reporter.report(t);
				}
				PaperReaderActivity.this.showLoadError(t);
			}
		}, paper.getShopId());
	}

	@Override
	public final void onFailure(Call<Issue> call, Throwable t) {
		showLoadError(t);
	}

	@Override
	public final void onResume() {
		super.onResume();
		Analytics.onAppStart();
		// paper is null until the pages have loaded; the first value is set in loadPaperPages.
		if (paper!=null){
			int contractorId=paper.getCddContractorId();
			IwaTracker.INSTANCE.putCustomVariable("cdd_contractor_id",String.valueOf(contractorId));
		}
	}

	@Override
	public final void onStop() {
		super.onStop();

        // Playback pauses when the screen is no longer visible; the player is released only in
        // onDestroy.
        if(videoPlayer!=null){
            videoPlayer.setPlayWhenReady(false);
        }

	}

	@OnClick(R.id.favoriteIcon)
	public void onFavoriteClick() {
        // Needs a loaded paper. The current favorite flag chooses between removing and adding the
        // shop, and the dialog shows the result.
        CategoryPaper favoriteItem = paper.progressTracker;

        if (favoriteItem.favorite) {
            offerRepository.removeFavoriteShop(favoriteItem);
        } else {
            offerRepository.addFavoriteShop(favoriteItem);
        }

        showFavoriteDialog(favoriteItem, favoriteDialog);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		Analytics.endPageView();

        // The player exists only after a video hotspot was opened, so null means nothing to
        // release.
        if (videoPlayer != null) {
            videoPlayer.setPlayWhenReady(false);
            videoPlayer.stop();
            videoPlayer.release();
        }

		if (hideTimer != null) {
			hideTimer.cancel();
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// pagerAdapter is set in the same page-list callback that creates paperPages and
		// pagesAdapter, so a non-null pagerAdapter means the pages are loaded.
		if (pagerAdapter != null && pager != null) {
			paperPages.refreshAndNavigate();
			pagesAdapter.refreshLayout();
			pagesPaginator.setText(pagerAdapter.getPageTitle(pager.getCurrentItem()));
			pagerAdapter.updateVisiblePages();
		}

		if (tileAdapter != null) {
			tileAdapter.updateLayout();
		}

		// The banner reloads on every configuration change, even before the pages have loaded.
		adBannerBottom.reload();
	}

	@Subscribe(
			threadMode = ThreadMode.MAIN
	)
	public void onEventMainThread(ModuleClickEvent event) {
		// Events carry the activity that raised them; other reader instances ignore them.
		if (event.activity == this) {
            Hotspot hotspot = event.hotspot;

            // A hotspot with a URL opens it in the web view after analytics. Only when the URL is
            // missing or empty is a video URL tried; with neither, the tap does nothing.
            if(hotspot.getUrl()!=null && !hotspot.getUrl().isEmpty()) {

                Bundle params = new Bundle();
                params.putInt("nazwa_sieci_id_gazetki", paper.getId());
                params.putInt("id_modulu", hotspot.getModuleId());
                params.putInt("cdd_contractor_id", paper.getCddContractorId());

                Analytics.sendFirebaseEvent( "event klik w modul na gazetkach", params);

                // The module click reports the hotspot's page index and module id together with
                // the paper's ids.
                Analytics.sendEventWithValues(
                        "klik_modul",
                        paper.getCddId(),
                        hotspot.page.index,
                        paper.getCddCategoryId(),
                        hotspot.getModuleId()
                );
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", hotspot.getUrl());
                this.startActivity(intent);
            } else if(hotspot.getVideoUrl()!=null && !hotspot.getVideoUrl().isEmpty()) {
                String videoUrl = hotspot.getVideoUrl();

                // Clicks on the video container are cleared while the video is shown; only
                // closeBtn closes it.
                clVideo.setOnClickListener(null);

                DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);
                ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);

                com.google.android.exoplayer2.MediaItem.Builder mediaItemBuilder = new com.google.android.exoplayer2.MediaItem.Builder();
                mediaItemBuilder.setUri(videoUrl == null ? null : Uri.parse(videoUrl));
                ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(mediaItemBuilder.build());
                // The builder may only create one player.
                ExoPlayer.Builder builder = new ExoPlayer.Builder(this);

                // Each video hotspot tap builds and prepares a new player from the start of the
                // clip, set to play as soon as it is ready.
                videoPlayer = builder.build();
                videoPlayer.setMediaSource(mediaSource);
                videoPlayer.prepare();
                videoPlayer.seekTo(0L);
                videoPlayer.setPlayWhenReady(true);
                // The view is detached before the new player is attached, so it never stays bound
                // to an earlier player.
                videoView.setPlayer(null);
                videoView.setPlayer(videoPlayer);
                videoView.requestFocus();
                videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                videoView.setKeepContentOnPlayerReset(true);
                videoView.setShutterBackgroundColor(Color.TRANSPARENT);
                VideoCloseListener listener = new VideoCloseListener(this, 1);
                closeBtn.setOnClickListener(listener);
                // The video layout is shown 400 ms later on the main thread, after the player has
                // started preparing.
                new Handler(Looper.getMainLooper()).postDelayed(
                        new ShowVideoRunnable(this, 4),400L);
            }
		}

	}

	/**
	 * Needs paper to be set. Products without a paper id or from another paper are skipped, and
	 * the shared list is cleared and refilled rather than replaced.
	 */
	public final void loadShoppingProducts() {
		List<Link> localProducts = OfferRepository.getInstance(this).getShoppingList();
		shoppingListProducts.clear();
		for (Link prod : localProducts) {
			if (prod.paperId != null && prod.paperId.intValue() == paper.getId()) {
				shoppingListProducts.add(prod);
			}
		}
	}


	@Subscribe(
			threadMode = ThreadMode.MAIN
	)
	public void onEventMainThread(StoreUpdatedEvent event) {
		if (event.activity == this) {
			// The bought state is saved first, so the refresh reads the new value.
			OfferRepository.getInstance(this).setItemBought(event.product.id, event.product.bought);
			refreshAfterChange();
		}
	}

	@Subscribe(
			threadMode = ThreadMode.MAIN
	)
	public void onEventMainThread(final MapOpenEvent event) {
		// Unlike the other handlers, this one does not check event.activity. The dialog gets the
		// last saved location and the shop from the event.
		NavigationObretorDialog dialog = new NavigationObretorDialog(LocationPermissionManager.loadSavedLocation(this), event.shop);
		dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.obretorDialog);
		dialog.show(getSupportFragmentManager(), "go_to_map_dialog");
	}


	@Subscribe(
			threadMode = ThreadMode.MAIN
	)
	public void onEventMainThread(ProductAddEvent event) {
		if (event.activity == this) {
			// Tag suggestions come from the first page of the current pager item.
			List<String> tags = this.paperPages.getItem(this.pager.getCurrentItem()).pages[0].getTags();
			this.newProductLayout.setVisibility(View.VISIBLE);
			this.tagsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
			this.tagsList.setAdapter(new ProductTagAdapter(this, tags, this));
			// The watcher gets the same tag list, which it uses to filter the suggestions as the
			// name is typed.
			this.etProductName.addTextChangedListener(new TagFilterWatcher(this, tags));
			this.btnProductClose.setOnClickListener(new ProductCloseListener(this, 3));
			// The add button keeps the page number and the tap coordinates from the event, so the
			// product is placed where the long press happened.
			this.btnAddProduct.setOnClickListener(new AddProductClickListener(this, event.pageNumber, event.x, event.y));
		}
	}

	@Subscribe(
			threadMode = ThreadMode.MAIN
	)
	public void onEventMainThread(InsertClickEvent event) {
		if (event.activity == this) {

			// Inserts without a URL are ignored.
			if(event.url!=null && !event.url.isEmpty()) {

                // The tracker variables are set just around the sendEvent call and removed right
                // after. This also removes the cdd_contractor_id set in loadPaperPages or onResume
                // until the next onResume.
                int contractorId=paper.getCddContractorId();
                IwaTracker tracker=IwaTracker.INSTANCE;
                tracker.putCustomVariable("nazwa",event.insert.getMediaName());
                tracker.putCustomVariable("cdd_id",String.valueOf(paper.getId()));
                tracker.putCustomVariable("cdd_contractor_id",String.valueOf(contractorId));
                Analytics.sendEvent("insert","klik",String.valueOf(event.insert.getMediaId()),event.insert.getType().getCode(),String.valueOf(event.pageNumber));
                tracker.removeCustomVariable("nazwa");
                tracker.removeCustomVariable("cdd_id");
                tracker.removeCustomVariable("cdd_contractor_id");
                Analytics.sendFirebaseEvent( "insert_na_gazetce_klik_"+ event.insert.getMediaName(), null);

                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", event.url);
                this.startActivity(intent);
            }
		}
	}

	@Subscribe(
			threadMode = ThreadMode.MAIN
	)
	public void onEventMainThread(final ProductRemovedEvent event) {
		if (event.activity == this) {
			// The removed product is kept for the snackbar's cancel action before it leaves the
			// repository and the local list.
			removedProduct = event.product;
			OfferRepository.getInstance(this).removeShoppingListItem(event.product.id);
			shoppingListProducts.remove(event.product);

			AppUtils.showSnackbar(
                    this,
					findViewById(android.R.id.content),
					getString(R.string.shopping_list_snackbar_product_is_removed),
					getString(R.string.shopping_list_snackbar_cancel),
					new ViewClickListener(this, 0)
			);

	        refreshAfterChange();
			showControls(false);
		}
	}

	/**
	 * Slides the bar in over 250 ms. With immediateHeader true, any pending hide is cancelled and
	 * the bar stays shown; otherwise a hide is scheduled 3.5 s later unless one is already queued.
	 */
	public final void showControls(boolean immediateHeader) {
		actionBar.animate()
				.setDuration(250L)
				.translationY(0.0F)
				.start();
		if (immediateHeader) {
			removeHideCallbacks();
		} else if (!hideScheduled) {
			actionBar.postDelayed(hideActionBarRunnable, 3500L);
			hideScheduled = true;
		}

		controlsHidden = false;
	}

	public final void loadFromExtras() {
    	// Sets pendingRefresh on the repository each time extras are read.
    	OfferRepository.getInstance(this).pendingRefresh = true;

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The extras choose the source: a "paperId" is loaded from the server and answered
			// through this activity's onResponse; a serialized "paper" is used directly when it
			// already has its shop center, and reloaded by id otherwise.
			requestedPage = getIntent().getIntExtra("paperPageNum", 0);
			if (extras.containsKey("paperId")) {
				int paperId = extras.getInt("paperId");
				offerRepository.loadPapers(this, paperId);
			} else {
				Issue paper = (Issue) AppUtils.getSerializableCompat(extras, "paper", Issue.class);
				if (paper == null) {
					Log.e("PaperReaderActivity", "paper can't be null");
					finish();
				} else if (paper.progressTracker == null) {
					offerRepository.loadPapers(this, paper.getId());
				} else {
					loadPaperPages(paper);
				}
			}

			if (!isFinishing()) {
				// The progress view is shown only while the activity is not finishing; a
				// BadTokenException here is swallowed.
				try {
					progressDialog.setVisibility(View.VISIBLE);
				} catch (WindowManager.BadTokenException ignore) {
				}
			}
		} else {
			Log.e("PaperReaderActivity", "extras can't be null");
			finish();
		}

		// The splash is replaced by the pager even when the request is still running or finish was
		// called above.
		pager.setVisibility(View.VISIBLE);
		splashLayout.setVisibility(View.GONE);
	}

    @Override
    public final void onPageSelected(int position) {

        pagesPaginator.setVisibility(View.VISIBLE);
        paperInfo.setVisibility(View.VISIBLE);
        updateShoppingListIcon();

        // The last pager position hides the toggles and the shopping-list button and pins the bar
        // open. With 10 positions that is position 9, and it is never looked up in paperPages.
        if (position == pagerAdapter.getCount() - 1) {
            pagesPaginator.setVisibility(View.INVISIBLE);
            paperInfo.setVisibility(View.INVISIBLE);
            paperShoppingListIcon.setVisibility(View.INVISIBLE);
            shoppingListCount.setVisibility(View.INVISIBLE);
            showControls(true);
        }

        // Moving from the last position back to the one before it (9 to 8 with 10 positions)
        // restores the bar: hidden at once if closeAfterPage is set, otherwise shown with the
        // delayed hide.
        if (position == pagerAdapter.getCount() - 2 && lastPageIndex == pagerAdapter.getCount() - 1) {
            if (closeAfterPage) {
                hideOverlays(true);
            } else {
                showControls(false);
            }
        }
        pagesPaginator.setText(pagerAdapter.getPageTitle(position));
        if (pagesAdapter != null) {
            pagesAdapter.updateCurrentGroup(position);
        }

        pagerAdapter.updateVisiblePages();
        if (paperPages != null && position != pagerAdapter.getCount() - 1) {

            PageAdapter.Item item = paperPages.getItem(position);
            // Ad items hide the banner and the overlays but leave any pending auto-hide in place.
            if (item.type == PageAdapter.Item.ItemType.ADS) {
                PaperReaderActivity.this.adBannerBottom.hide();
                hideOverlays(false);
            } else if(item.type == PageAdapter.Item.ItemType.INSERT) {

                MediaItem insert=(MediaItem)item.payload;
                int contractorId=paper.getCddContractorId();
                IwaTracker tracker=IwaTracker.INSTANCE;
                tracker.putCustomVariable("nazwa",insert.getMediaName());
                tracker.putCustomVariable("cdd_id",String.valueOf(paper.getId()));
                tracker.putCustomVariable("cdd_contractor_id",String.valueOf(contractorId));
                // The insert view reports the one-based number of the item's first page, with
                // tracker variables set only around this call.
                Analytics.sendEvent("insert","view",String.valueOf(insert.getMediaId()),insert.getType().getCode(),String.valueOf(item.getPageNumbers()[0] + 1));
                tracker.removeCustomVariable("nazwa");
                tracker.removeCustomVariable("cdd_id");
                tracker.removeCustomVariable("cdd_contractor_id");
                Analytics.sendFirebaseEvent( "insert_na_gazetce_view_"+ insert.getMediaName(), null);

                pixelWebView.loadUrls(insert.getHtml().getUrls().toArray(new String[0]));
                adBannerBottom.show();

            } else {
                // One PPV pair is sent per page in the item, so an item holding pages 4 and 5
                // reports pages 5 and 6.
                for(int i=0;i<item.pages.length;i++){
                    int contractorId=paper.getCddContractorId();
                    Bundle ppvParams = new Bundle();
                    ppvParams.putInt("nazwa_sieci_id_gazetki", paper.getId());
                    ppvParams.putInt("cdd_contractor_id", contractorId);
                    Analytics.sendFirebaseEvent( "event ppv na gazetkach", ppvParams);
                    Analytics.sendEventWithValues("PPV",paper.getCddId(),item.getPageNumbers()[i] + 1, paper.getCddCategoryId(),-1);
                }
                // After an upward fling the controls stay hidden. Otherwise they are shown only
                // when no overlay is open, so an open panel is not disturbed by the auto-hide.
                if (closeAfterPage) {
                    hideOverlays(true);
                } else if (activeOverlayView == null) {
                    showControls(false);
                }
                PaperReaderActivity.this.adBannerBottom.show();
            }
        }

        // Saved last, so the checks above still compare against the previous position.
        lastPageIndex = position;
    }

    /**
     * Direction of a swipe from (x1, y1) to (x2, y2): 1 up, 2 down, 3 left, 4 right.
     */
    public static int swipeDirection(float x1, float y1, float x2, float y2) {
        // Screen y grows downward, so y1 - y2 is positive for an upward move. From (0,100) to
        // (0,0) atan2 gives 90°, which is up; from (0,0) to (0,100) it gives -90°, shifted to
        // 270°, which is down. Adding 360 and taking the remainder maps every angle into [0, 360).
        double angle = (Math.toDegrees(Math.atan2(y1 - y2, x2 - x1)) + 360.0) % 360.0;
        // Each quadrant is closed at its lower bound, so an exact 45° swipe counts as up. Angles
        // below 45° or from 315° on fall through to right.
        if (angle >= 45.0 && angle < 135.0) {
            return 1;
        } else if (angle >= 225.0 && angle < 315.0) {
            return 2;
        } else if (angle >= 135.0 && angle < 225.0) {
            return 3;
        }
        return 4;
    }

    /**
     * The hide of the info panel that setPaperInfoVisible queued while the nearest-shop request ran.
     */
    public final void setPaperInfoVisibleAnimated() {
        if (!paperInfoView.active) {
            paperInfoView.setAnimationEnqueueAfterLocationRequestFinished(false);
            paperInfoView.animate()
                    .translationY(-paperInfoView.getMeasuredHeight() - actionBar.getMeasuredHeight())
                    .setListener(paperInfoView)
                    .start();
        }
    }

    public final void loadNearestShops() {
        // Needs a loaded paper with a shop center: nearby shops are looked up by its id and name
        // around the last saved location.
        paperInfoView.loadNearestShops(paper.progressTracker.getId(), paper.progressTracker.getName(), LocationPermissionManager.loadSavedLocation(this));
    }

    public final void showLocationOff() {
        // Marks the nearest-shop request finished, so a queued panel hide can go ahead.
        paperInfoView.setBottomPanelLocationOff(paper.progressTracker.getName());
        paperInfoView.setNearestShopRequestFinished(true);
    }

    /**
     * A tapped tag suggestion becomes the product name (the adapter already holds it as filterText).
     */
    @Override
    public final void onProductTagClick(String tag) {
        etProductName.setText(tag);
        // Puts the cursor after the last character of the inserted tag.
        etProductName.setSelection(tag.length());
    }

    /**
     * Completes the shop-center load that initData starts when categories are missing; on success
     * the chain continues with loadFromExtras.
     */
    public final class ReloadCallback implements Callback<List<CategoryPaper>> {
        @Override
        public final void onResponse(Call<List<CategoryPaper>> call, Response<List<CategoryPaper>> response) {
            if (ErrorUtils.notifyIfFailed(call, response, this)) {
                PaperReaderActivity.this.loadFromExtras();
            }
        }

        @Override
        public final void onFailure(Call<List<CategoryPaper>> call, Throwable t) {
            // A retry is offered only while categories are still missing, and it runs the whole
            // initData check again.
            if (!PaperReaderActivity.this.offerRepository.categoriesLoaded) {
                PaperReaderActivity.this.showErrorWithRetry(t, PaperReaderActivity.this.getRootView(), () -> PaperReaderActivity.this.initData());
            }
        }
    }
}
