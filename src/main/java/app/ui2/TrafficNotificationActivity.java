/*
 * Activity base that turns notification taps and selection events into the next screen.
 * Notification intents, from both onCreate and onNewIntent, reset preferences and send analytics
 * chosen by notification type and traffic type. While registered on the default EventBus, from
 * onCreate to onDestroy, it handles on the main thread only the events whose activity is itself,
 * opening the category, reader or shop screen, or showing an alert when there is nothing to open.
 * It also posts its own resumed, paused and destroyed events.
 */
package app.ui2;

import analytics.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.eventstore.CallbackDispatcher;

import ui.Category;

import androidx.activity.result.contract.ActivityResultContracts;

import events.ActivityDestroyedEvent;
import events.ActivityPausedEvent;
import events.ActivityResumedEvent;
import events.CategorySelectedEvent;
import events.OpenPaperEvent;
import events.ShopSelectedEvent;
import events.TagSelectedEvent;

import app.logging.Logger2;

import app.notification.NotificationType;
import app.notification.TrafficType;

import app.offers.AppPreferences;

import shops.CategoryPaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.CategoryPapersActivity;
import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.activity.SearchResultActivity;
import pl.obsalix.obretor.activity.ShopCenterPapersActivity;

public class TrafficNotificationActivity extends DialogActivity {

    /**
     * Paper count marking an item that has nothing to open.
     */
    public static final int NO_VALUE = 0;
    public final EventBus eventBus = EventBus.getDefault();
    /**
     * Registered in a field initializer, before the activity starts, as the result API requires;
     * screens for tag and shop selections are launched through it.
     */
    public ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 11));

    public final void handleNotificationIntent(Intent intent) {
        // Typ powiadomienia i rodzaj ruchu
        NotificationType notificationType = null;
        TrafficType trafficType = null;
        // Liczba zagregowanych powiadomień
        int noAccumulated = 1;
        // Only intents with the notification extra set to true are handled; a normal launch does
        // nothing here.
        if (intent.getBooleanExtra("notification", false)) {

            Context context = getApplicationContext();
            // Preferences are reset whenever the flag is set, before the extras are read and
            // whether or not they are present.
            AppPreferences.getInstance(context).reset(context, false);

            if (intent.getExtras() != null) {
                // A missing key gives null here, which leads to the error log below instead of a
                // switch.
                notificationType = (NotificationType) intent.getExtras().getSerializable("type");
                trafficType = (TrafficType) intent.getExtras().getSerializable("traffic_type");
                // Liczba zbiorczych powiadomień
                if (notificationType == NotificationType.PAPERS)
                    noAccumulated = intent.getExtras().getInt("number_of_accumulated", 1);

                if (notificationType != null && trafficType != null) {
                    switch (notificationType) {
                        // The click event name depends on whether the traffic is MANUAL or SYSTEM,
                        // and any other traffic sends no click event but still sends the push
                        // event; its first flag is true only when more than one notification was
                        // accumulated, for example 3.
                        case PAPERS: {
                            boolean firstPageView = Analytics.firstPageView;
                            if (trafficType == TrafficType.MANUAL) {
                                Analytics.sendFirebaseEvent("klik powiadomienia gazetka r", null);
                            } else if (trafficType == TrafficType.SYSTEM) {
                                Analytics.sendFirebaseEvent("klik powiadomienia gazetka s", null);
                            }
                            // Analityka
                            Analytics.sendPushEvent(noAccumulated > 1, notificationType, trafficType, false);
                            break;
                        }
                        // LINK and CONTRACTORS follow the same pattern with their own event names,
                        // and they never mark the push as accumulated.
                        case LINK: {
                            boolean firstPageView = Analytics.firstPageView;
                            if (trafficType == TrafficType.MANUAL) {
                                Analytics.sendFirebaseEvent("klik powiadomienia link r", null);
                            } else if (trafficType == TrafficType.SYSTEM) {
                                Analytics.sendFirebaseEvent("klik powiadomienia link s", null);
                            }
                            // Analityka
                            Analytics.sendPushEvent(false, notificationType, trafficType, false);
                            break;
                        }
                        case CONTRACTORS: {
                            boolean firstPageView = Analytics.firstPageView;
                            if (trafficType == TrafficType.MANUAL) {
                                Analytics.sendFirebaseEvent("klik powiadomienia siec r", null);
                            } else if (trafficType == TrafficType.SYSTEM) {
                                Analytics.sendFirebaseEvent("klik powiadomienia siec s", null);
                            }
                            // Analityka
                            Analytics.sendPushEvent(false, notificationType, trafficType, false);
                            break;
                        }
                        // Any other notification type only logs an error and sends no analytics.
                        default:
                            Logger2.forest.error("Improper type of traffic during notification click event!");
                            break;
                    }
                } else {
                    // A missing notification type or traffic type ends here with only an error
                    // log.
                    Logger2.forest.error("Empty type of traffic event during notification click!");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the intent is handled, so the subscriber methods receive
        // events from this point on.
        eventBus.register(this);
        // Check if started from notification
        handleNotificationIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroyed event is posted while the activity is still registered; it unregisters
        // only afterwards.
        eventBus.post(new ActivityDestroyedEvent(this));
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CategorySelectedEvent event) {
        // The bus is shared by all activities, so each handler checks the event's activity and
        // ignores events meant for another one.
        if (this == event.activity) {
            Category category = event.category;
            Intent intent = null;
            // A category with no papers shows a non-cancelable alert naming it; otherwise the
            // category goes to CategoryPapersActivity through startActivity, not through the
            // launcher.
            if (category.getPaperCount() == NO_VALUE) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(String.format(getString(R.string.categoryPapersEmpty), category.getName()));
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.dialogOk, new DismissAlertListener(this));
                showDialog(this, builder);
            } else {
                intent = new Intent(this, CategoryPapersActivity.class);
                intent.putExtra("category", category);
            }
            if (intent != null)
                startActivity(intent);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // An intent delivered to the running instance gets the same notification handling as one
        // that starts the activity.
        super.onNewIntent(intent);
        // Check if started from notification
        handleNotificationIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause is announced on the bus for other subscribers.
        eventBus.post(new ActivityPausedEvent(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume is announced on the bus for other subscribers.
        eventBus.post(new ActivityResumedEvent(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TagSelectedEvent event) {
        if (this == event.activity) {
            Intent searchIntent = new Intent(this, SearchResultActivity.class);
            searchIntent.putExtra("searchQuery", event.query);
            // Search mode is switched off before the results screen opens through the launcher.
            setSearchMode(false);
            Analytics.sendJoinedEvent("wyszukiwarka klik w tag");
            activityLauncher.launch(searchIntent);
        }
    }

    /**
     * A shop tile was tapped; it opens like a shop chosen in the search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenPaperEvent event) {
        if (this == event.context) {
            // The converted event is handled by a direct call and is not posted, so no other
            // subscriber sees it.
            onEventMainThread(new ShopSelectedEvent(event.shop, this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectedEvent event) {
        if (this == event.activity) {
            CategoryPaper shoppingCenter = event.shop;
            Intent intent = null;
            // Example: 0 papers shows an alert; 1 paper with an id of 0 or more opens the reader
            // for that id; 1 paper with a negative id, or 2 or more papers, opens the shop's paper
            // list.
            if (shoppingCenter.getPaperCount() == NO_VALUE) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(String.format(getString(R.string.shopingCenterPapersEmpty), shoppingCenter.getName()));
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.dialogOk, new DismissDialogListener(this));

                showDialog(this, builder);
            } else if (shoppingCenter.getPaperCount() == 1 && shoppingCenter.getPaperId() >= 0) {
                intent = new Intent(this, PaperReaderActivity.class);
                intent.putExtra("paperId", shoppingCenter.getPaperId());
            } else {
                intent = new Intent(this, ShopCenterPapersActivity.class);
                intent.putExtra("shopingCenter", shoppingCenter);
            }

            // Search mode is switched off in every case, including when only the alert was shown
            // and nothing is launched.
            setSearchMode(false);
            if (intent != null)
                activityLauncher.launch(intent);
        }
    }
}
