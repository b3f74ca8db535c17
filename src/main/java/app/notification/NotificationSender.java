/*
 * Receives push messages, turns each into NotificationData, validates it by type and posts an
 * Android notification. System paper pushes for a favourite contractor accumulate in the shared
 * PaperNotificationStore and are shown as one notification under a fixed id, which each new paper
 * replaces. Every other valid push goes through showNotification and gets its own random id. Both
 * paths throttle sound and vibration through the last loud time kept in AppPreferences, and both
 * lock the store while building the tap intent. The static appContext must be set before any
 * callback arrives, since message and token handling both read it.
 */
package app.notification;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import app.logging.Logger2;
import app.util.NotificationGroup;

import listeners.PushListener;

import me.leolin.shortcutbadger.ShortcutBadger;

import push.PushMessage;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.MainActivity;
import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.activity.ShopCenterPapersActivity;
import pl.obsalix.obretor.fcm.FCMRegisterWork;
import pl.obsalix.obretor.fcm.NotificationReceiver;

import app.notifications.PaperNotificationStore;
import app.offers.AppPreferences;
import app.offers.OfferRepository;
import analytics.Analytics;

/**
 * Klasa odbierająca notyfikacje z systemu.
 */
public final class NotificationSender implements PushListener {

    /**
     * Pattern wibracji dla powiadomień.
     */
    public static final long[] vibratePattern = {100, 500, 500};

    public static volatile NotificationSender instance;

    public static Context appContext;

    public NotificationSender() {
    }

    /**
     * Obsługa otrzymanej wiadomości push.
     */
    @Override
    public final void onMessageReceived(PushMessage remoteMessage) {
        Context context = appContext;
        // Unknown type values or non-numeric ids make this constructor throw, so such a message is
        // dropped by the exception rather than by validation.
        NotificationData notificationData = new NotificationData(context, remoteMessage.data);

        // Each rejecting check logs a reason and clears this flag; nothing is posted while it is
        // false.
        boolean valid = true;
        if (notificationData.type != null) {
            switch (notificationData.type) {
                case PAPERS:
                    // Paper pushes need the paper, the contractor and its name for both traffic
                    // types; manual ones also need their own title and message, while system ones
                    // take their text from the store summary.
                    if (notificationData.paperId == null || notificationData.contractorId == null
                            || notificationData.contractorName == null) {
                        Logger2.forest.error("For type PAPERS the fields paper_id, contractor_id and contractor_name are required!");
                        valid = false;
                    } else if (notificationData.trafficType == TrafficType.MANUAL
                            && (notificationData.title == null || notificationData.message == null)) {
                        Logger2.forest.error("For type PAPERS if the trafficType is MANUAL, the title and message are required!");
                        valid = false;
                    }
                    break;

                case CONTRACTORS:
                    if (notificationData.trafficType == TrafficType.MANUAL &&
                            (notificationData.title == null || notificationData.message == null)) {
                        Logger2.forest.error("For type CONTRACTORS the field title and message are required if trafficType is MANUAL");
                    }
                    // A contractor push with text must carry a language and must name a contractor
                    // or a paper; only the first failing rule is logged.
                    if (notificationData.message != null && notificationData.language == null) {
                        Logger2.forest.error("For type CONTRACTORS the field lang is required if notification contain the message!");
                        valid = false;
                    } else if (notificationData.paperId == null && notificationData.contractorId == null) {
                        Logger2.forest.error("For type CONTRACTORS the fields contractorId or paperId are required!");
                        valid = false;
                    } else {
                        if (notificationData.language != null) {
                            // The device language is looked up by its three-letter code, so a
                            // device set to a language outside the four mapped ones rejects every
                            // contractor push that carries a language. Example: device "pol" gives
                            // PL, so a push with lang "ru" maps to RU and is dropped.
                            NotificationData.Language defaultLanguage = NotificationData.languageByCode.get(Locale.getDefault().getISO3Language());
                            if (defaultLanguage == null || defaultLanguage != notificationData.language) {
                                {
                                    valid = false;
                                    Logger2.forest.error("Language of the notification is different that language of the device!");
                                }
                            }
                        }
                    }
                    break;

                case LINK:
                    // Link pushes need the URL and both texts, since showNotification opens the
                    // URL directly.
                    if (notificationData.link == null || notificationData.title == null ||
                            notificationData.message == null) {
                        Logger2.forest.error("For type LINK the fields title, message and link are required!");
                        valid = false;
                    }
                    break;

                default:
                    Logger2.forest.error("Illegal type of notification!");
                    valid = false;
                    break;
            }
        } else {
            Logger2.forest.error("The type of the notification are undefined!");
            valid = false;
        }

        // type is non-null here, because a null type cleared valid above.
        if (valid) {
            switch (notificationData.type) {
                case PAPERS:
                    // A papers push with a null traffic type passes validation but matches neither
                    // branch, so nothing is posted.
                    if (notificationData.trafficType == TrafficType.MANUAL) {
                        showNotification(context, notificationData);
                    } else if (notificationData.trafficType == TrafficType.SYSTEM) {
                        OfferRepository offerRepository = OfferRepository.getInstance(context);
                        Integer contractorId = notificationData.contractorId;
                        // Only contractors with a non-zero entry in favoriteShopIds get a
                        // notification; others are skipped without logging.
                        if (offerRepository.favoriteShopIds.get(contractorId) != 0) {
                            // The repository refresh is posted to the main looper, so listeners
                            // run on the UI thread while this method continues.
                            new Handler(context.getMainLooper()).post(() -> OfferRepository.getInstance(context).refreshListener());

                            // From Android O on, the in-app push preference is not consulted here;
                            // below O it must be enabled.
                            if (AppPreferences.getInstance(context).isPushEnabled || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                PaperNotificationStore paperStore = AppPreferences.getInstance(context).store;
                                // The group for each contractor is created with the pushed name on
                                // its first paper and saved after each add. This happens under the
                                // store lock so that concurrent pushes do not lose ids.
                                synchronized (paperStore) {
                                    NotificationGroup papers = paperStore.notifications.get(contractorId);
                                    if (papers == null) {
                                        papers = new NotificationGroup<>(notificationData.contractorName, new ArrayList<>());
                                        paperStore.notifications.put(contractorId, papers);
                                    }
                                    ((List) papers.ids).add(notificationData.paperId);
                                    paperStore.save();
                                }
                                // Broadcasts to NotificationReceiver when the user dismisses the
                                // notification; request code 0 is shared with showNotification.
                                PendingIntent deleteIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationReceiver.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                TrafficType trafficType = notificationData.trafficType;
                                AppPreferences appPreferences = AppPreferences.getInstance(context);
                                PendingIntent intent;
                                synchronized (appPreferences.store) {
                                    Intent resultIntent;
                                    // The tap target depends on the whole store. One contractor
                                    // with one paper opens that paper; one contractor with several
                                    // opens its papers list keyed by contractor id; two or more
                                    // contractors open the main screen on favourites. Example:
                                    // papers 7 and 9 for contractor 3 alone give
                                    // ShopCenterPapersActivity with 3.
                                    if (appPreferences.store.notifications.size() == 1) {
                                        Map.Entry shop = (Map.Entry) appPreferences.store.notifications.entrySet().iterator().next();
                                        NotificationGroup shopPapers = (NotificationGroup) shop.getValue();
                                        if (((List) shopPapers.ids).size() == 1) {
                                            resultIntent = new Intent(context, PaperReaderActivity.class);
                                            resultIntent.putExtra("paperId", ((Integer) ((List) shopPapers.ids).get(0)).intValue());
                                        } else {
                                            resultIntent = new Intent(context, ShopCenterPapersActivity.class);
                                            resultIntent.putExtra("shopingCenterId", ((Integer) shop.getKey()).intValue());
                                        }
                                    } else {
                                        resultIntent = new Intent(context, MainActivity.class);
                                        resultIntent.putExtra("showFavorite", true);
                                    }
                                    // The type and traffic extras are enums, so they travel as
                                    // Serializable extras.
                                    resultIntent.putExtra("notification", true);
                                    resultIntent.putExtra("type", NotificationType.PAPERS);
                                    resultIntent.putExtra("traffic_type", trafficType);
                                    // The accumulated paper count feeds the intent extra, the
                                    // launcher badge and the analytics flag, which becomes true
                                    // once more than one paper is pending.
                                    resultIntent.putExtra("number_of_accumulated", appPreferences.store.countPapers());
                                    ShortcutBadger.applyCount(context, appPreferences.store.countPapers());
                                    Analytics.sendPushEvent(appPreferences.store.countPapers() > 1, NotificationType.PAPERS, trafficType, true);
                                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                                    stackBuilder.addNextIntentWithParentStack(resultIntent);
                                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one
                                    // PendingIntent and overwrites its extras, matching the single
                                    // replaced notification.
                                    intent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                }
                                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "obretor_channel_01");
                                mBuilder.setSmallIcon(R.mipmap.notification);
                                mBuilder.setContentTitle(notificationData.title);
                                // The summary is rebuilt here because notificationData.message was
                                // computed before this paper entered the store.
                                mBuilder.setContentText(AppPreferences.getInstance(context).store.buildSummary());
                                mBuilder.setAutoCancel(true);
                                mBuilder.setDeleteIntent(deleteIntent);
                                mBuilder.setContentIntent(intent);
                                // At most one sound and vibration per LOUD_NOTIFICATION_INTERVAL_MS (two minutes).
                                // The time is saved and also kept in memory so the next check sees
                                // it immediately.
                                if (System.currentTimeMillis() - AppPreferences.getInstance(context).lastLoudNotificationTime > AppPreferences.LOUD_NOTIFICATION_INTERVAL_MS && AppPreferences.getInstance(context).isLoudNotificationEnabled) {
                                    mBuilder.setVibrate(vibratePattern);
                                    mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                                    AppPreferences loudPreferences = AppPreferences.getInstance(context);
                                    long currentTimeMillis = System.currentTimeMillis();
                                    loudPreferences.saveLong("lastLoudNotificationT", currentTimeMillis);
                                    loudPreferences.lastLoudNotificationTime = currentTimeMillis;
                                }
                                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                                // The fixed id makes each new system paper notification replace
                                // the previous one instead of stacking.
                                notificationManager.notify(6529586, mBuilder.build());
                                // View events are counted only when the user has not disabled
                                // notifications for the app at system level.
                                if (notificationManager.areNotificationsEnabled()) {
                                    TrafficType shownTrafficType = notificationData.trafficType;
                                    if (shownTrafficType == TrafficType.MANUAL) {
                                        Analytics.sendFirebaseEvent("view powiadomienia gazetka r", null);
                                    } else if (shownTrafficType == TrafficType.SYSTEM) {
                                        Analytics.sendFirebaseEvent("view powiadomienia gazetka s", null);
                                    }
                                }
                            }
                        }
                    }
                    break;

                case CONTRACTORS:
                case LINK:
                    showNotification(context, notificationData);
                    break;
            }
        }
    }

    public final void showNotification(Context context, NotificationData notificationData) {

        // Used for manual papers, contractor and link pushes, behind the same gate as the
        // accumulated path.
        if (AppPreferences.getInstance(context).isPushEnabled || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final TrafficType trafficType = notificationData.trafficType;
            PendingIntent deleteIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationReceiver.class),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            PendingIntent intent;
            PaperNotificationStore store = AppPreferences.getInstance(context).store;
            synchronized (store) {
                Intent resultIntent;
                // LINK opens the pushed URL through ACTION_VIEW, contractors get an intent built
                // by the store, and manual papers open the reader for their paper.
                switch (notificationData.type) {
                    case LINK:
                        resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(notificationData.link));
                        break;
                    case CONTRACTORS:
                        resultIntent = store.createIntent(context, notificationData);
                        break;
                    case PAPERS:
                        resultIntent = new Intent(context, PaperReaderActivity.class);
                        resultIntent.putExtra("paperId", notificationData.paperId);
                        break;
                    default:
                        throw new IllegalStateException("Illegal type of notification: " + notificationData.type.name());
                }
                AppPreferences preferences = AppPreferences.getInstance(context);
                int autoIncrementedCounter;
                // The counter is read, incremented and stored under the preferences lock, which is
                // taken inside the store lock, so keep that order wherever both are needed.
                // Example: a stored 4 gives request code 5, and 5 is saved.
                synchronized (preferences) {
                    autoIncrementedCounter = preferences.prefs.getInt("uniqueCounter", 0) + 1;
                    SharedPreferences.Editor editor = preferences.prefs.edit();
                    editor.putInt("uniqueCounter", autoIncrementedCounter);
                    editor.apply();
                }
                resultIntent.putExtra("notification", true);
                resultIntent.putExtra("type", notificationData.type);
                resultIntent.putExtra("traffic_type", notificationData.trafficType);
                Analytics.sendPushEvent(false, notificationData.type, notificationData.trafficType, true);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addNextIntentWithParentStack(resultIntent);
                // A fresh request code per notification, combined with FLAG_CANCEL_CURRENT, keeps
                // earlier notifications' tap intents and extras from being overwritten.
                intent = stackBuilder.getPendingIntent(autoIncrementedCounter, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "obretor_channel_01");

            mBuilder.setSmallIcon(R.mipmap.notification);
            mBuilder.setContentTitle(notificationData.title);
            mBuilder.setContentText(notificationData.message);
            mBuilder.setAutoCancel(true);
            mBuilder.setDeleteIntent(deleteIntent);
            mBuilder.setContentIntent(intent);

            // A silent notification does not move the saved time, so the quiet window always
            // counts from the last loud one.
            if (System.currentTimeMillis() - AppPreferences.getInstance(context).lastLoudNotificationTime > AppPreferences.LOUD_NOTIFICATION_INTERVAL_MS && AppPreferences.getInstance(context).isLoudNotificationEnabled) {
                mBuilder.setVibrate(vibratePattern);
                mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                AppPreferences loudPreferences = AppPreferences.getInstance(context);
                long currentTimeMillis = System.currentTimeMillis();
                loudPreferences.saveLong("lastLoudNotificationT", currentTimeMillis);
                loudPreferences.lastLoudNotificationTime = currentTimeMillis;
            }

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // A random non-negative id below Integer.MAX_VALUE makes each such notification appear
            // separately rather than replacing another.
            notificationManager.notify((new Random()).nextInt(Integer.MAX_VALUE), mBuilder.build());

            // Pushes with an unknown traffic type send no view event.
            if (trafficType != null && notificationManager.areNotificationsEnabled()) {
                sendNotificationContractorShownEvent(notificationData);
            }
        }
    }

    /**
     * Wysyłanie zdarzeń typu VIEW przez powiadomienie.
     */
    private void sendNotificationContractorShownEvent(NotificationData notificationData) {
        Logger2.forest.debug("sendNotificationContractorShownEvent");
        // Only MANUAL and SYSTEM map to an event; the caller already excludes null.
        if (notificationData.trafficType == TrafficType.MANUAL) {
            Analytics.sendFirebaseEvent("view powiadomienia siec r", null);
        } else if (notificationData.trafficType == TrafficType.SYSTEM) {
            Analytics.sendFirebaseEvent("view powiadomienia siec s", null);
        }
    }

    /**
     * Obsługa nowego tokenu push.
     */
    @Override
    public final void onNewToken(String token) {
        // The new token goes to AppsFlyer for uninstall tracking, and registration work is
        // enqueued through FCMRegisterWork.
        AppsFlyerLib.getInstance().updateServerUninstallToken(appContext, token);
        FCMRegisterWork.enqueue(appContext);
    }
}
