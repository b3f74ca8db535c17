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

import b0.q_2;
import b0.u_2;

import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import ji.d_2;

import l3.n_2;

import m0.c_2;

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

import s7.g2_2;

/**
 * Klasa odbierająca notyfikacje z systemu.
 */
public final class NotificationSender extends g2_2 {

    /**
     * Pattern wibracji dla powiadomień.
     */
    public static final long[] vibratePattern = {100, 500, 500};

    public static volatile NotificationSender instance;

    /**
     * Both push callbacks read this context, so it must be set before any message or token
     * arrives.
     */
    public static Context appContext;

    public NotificationSender() {
    }

    /**
     * Obsługa otrzymanej wiadomości push.
     */
    @Override
    public final void c(d_2 remoteMessage) {
        Context context = appContext;
        // The constructor throws IllegalArgumentException for an unknown "type" value, so such a
        // push never reaches the checks below.
        NotificationData notificationData = new NotificationData(context, remoteMessage.b);

        boolean valid = true;
        if (notificationData.type != null) {
            switch (notificationData.type) {
                case PAPERS:
                    // PAPERS always needs paper, contractor id and contractor name. A MANUAL push
                    // additionally needs its own title and message.
                    if (notificationData.paperId == null || notificationData.contractorId == null
                            || notificationData.contractorName == null) {
                        sj.a_2.a.b("For type PAPERS the fields paper_id, contractor_id and contractor_name are required!");
                        valid = false;
                    } else if (notificationData.trafficType == TrafficType.MANUAL
                            && (notificationData.title == null || notificationData.message == null)) {
                        sj.a_2.a.b("For type PAPERS if the trafficType is MANUAL, the title and message are required!");
                        valid = false;
                    }
                    break;

                case CONTRACTORS:
                    // This is only logged and does not set valid to false, so a MANUAL contractor
                    // push without title or message still goes on.
                    if (notificationData.trafficType == TrafficType.MANUAL &&
                            (notificationData.title == null || notificationData.message == null)) {
                        sj.a_2.a.b("For type CONTRACTORS the field title and message are required if trafficType is MANUAL");
                    }
                    // Any contractor push carrying text must say which language it is in.
                    if (notificationData.message != null && notificationData.language == null) {
                        sj.a_2.a.b("For type CONTRACTORS the field lang is required if notification contain the message!");
                        valid = false;
                    } else if (notificationData.paperId == null && notificationData.contractorId == null) {
                        sj.a_2.a.b("For type CONTRACTORS the fields contractorId or paperId are required!");
                        valid = false;
                    } else {
                        // The push is shown only when its language matches the device language. A
                        // device language outside the four mapped codes gives null and rejects
                        // every push that has a lang.
                        if (notificationData.language != null) {
                            NotificationData.Language defaultLanguage = NotificationData.languageByCode.get(Locale.getDefault().getISO3Language());
                            if (defaultLanguage == null || defaultLanguage != notificationData.language) {
                                {
                                    valid = false;
                                    sj.a_2.a.b("Language of the notification is different that language of the device!");
                                }
                            }
                        }
                    }
                    break;

                case LINK:
                    if (notificationData.link == null || notificationData.title == null ||
                            notificationData.message == null) {
                        sj.a_2.a.b("For type LINK the fields title, message and link are required!");
                        valid = false;
                    }
                    break;

                default:
                    sj.a_2.a.b("Illegal type of notification!");
                    valid = false;
                    break;
            }
        } else {
            sj.a_2.a.b("The type of the notification are undefined!");
            valid = false;
        }

        if (valid) {
            switch (notificationData.type) {
                case PAPERS:
                    // MANUAL papers get a standalone notification. SYSTEM papers are merged into
                    // one grouped notification. A null traffic type shows nothing.
                    if (notificationData.trafficType == TrafficType.MANUAL) {
                        showNotification(context, notificationData);
                    } else if (notificationData.trafficType == TrafficType.SYSTEM) {
                        OfferRepository offerRepository = OfferRepository.getInstance(context);
                        Integer contractorId = notificationData.contractorId;
                        // Only contractors with a non-zero favorites entry produce a grouped
                        // notification.
                        if (offerRepository.favorites.get(contractorId) != 0) {
                            new Handler(context.getMainLooper()).post(new n_2(context, notificationData, 3));

                            // Below Android O the app-level push switch decides. From O on it is
                            // ignored here.
                            if (AppPreferences.getInstance(context).pushEnabled || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                PaperNotificationStore paperStore = AppPreferences.getInstance(context).store;
                                // The add and the save share the store lock with the intent
                                // building below and with showNotification, so no one sees a
                                // half-updated map.
                                synchronized (paperStore) {
                                    c_2 papers = (c_2) paperStore.notifications.get(contractorId);
                                    if (papers == null) {
                                        papers = new c_2<>(notificationData.contractorName, new ArrayList<>());
                                        paperStore.notifications.put(contractorId, papers);
                                    }
                                    ((List) papers.b).add(notificationData.paperId);
                                    paperStore.save();
                                }
                                PendingIntent deleteIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationReceiver.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                TrafficType trafficType = notificationData.trafficType;
                                AppPreferences appPreferences = AppPreferences.getInstance(context);
                                PendingIntent intent;
                                synchronized (appPreferences.store) {
                                    Intent resultIntent;
                                    // The tap target depends on what has accumulated. One shop
                                    // with one paper opens that paper. One shop with several
                                    // papers opens the shop's list. Several shops open the main
                                    // screen on favorites.
                                    if (appPreferences.store.notifications.size() == 1) {
                                        Map.Entry shop = (Map.Entry) appPreferences.store.notifications.entrySet().iterator().next();
                                        c_2 shopPapers = (c_2) shop.getValue();
                                        if (((List) shopPapers.b).size() == 1) {
                                            resultIntent = new Intent(context, PaperReaderActivity.class);
                                            resultIntent.putExtra("paperId", ((Integer) ((List) shopPapers.b).get(0)).intValue());
                                        } else {
                                            resultIntent = new Intent(context, ShopCenterPapersActivity.class);
                                            resultIntent.putExtra("shopingCenterId", ((Integer) shop.getKey()).intValue());
                                        }
                                    } else {
                                        resultIntent = new Intent(context, MainActivity.class);
                                        resultIntent.putExtra("showFavorite", true);
                                    }
                                    resultIntent.putExtra("notification", true);
                                    resultIntent.putExtra("type", NotificationType.PAPERS);
                                    resultIntent.putExtra("traffic_type", trafficType);
                                    resultIntent.putExtra("number_of_accumulated", trafficType);
                                    kg.b_2.a(context, appPreferences.store.countPapers());
                                    // The first argument is true only when more than one paper has
                                    // accumulated.
                                    Analytics.sendPushEvent(appPreferences.store.countPapers() > 1, NotificationType.PAPERS, trafficType, true);
                                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                                    stackBuilder.addNextIntentWithParentStack(resultIntent);
                                    // Request code 0 with FLAG_UPDATE_CURRENT gives a matching
                                    // existing PendingIntent the new extras instead of creating
                                    // another one.
                                    intent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                }
                                // On Android O and later, a notification posted to a channel that
                                // does not exist is not shown.
                                q_2 mBuilder = new q_2(context, "obretor_channel_01");
                                mBuilder.s.icon = R.mipmap.notification;
                                mBuilder.e(notificationData.title);
                                // The body summarises every accumulated paper, not just the text
                                // of this push.
                                mBuilder.d(AppPreferences.getInstance(context).store.buildSummary());
                                mBuilder.c(true);
                                mBuilder.s.deleteIntent = deleteIntent;
                                mBuilder.g = intent;
                                // At most one sound and vibration per loudNotificationInterval.
                                // The time is saved and also kept in memory so the next check sees
                                // it immediately.
                                if (System.currentTimeMillis() - AppPreferences.getInstance(context).lastLoudNotificationTime > AppPreferences.loudNotificationInterval && AppPreferences.getInstance(context).loudNotificationEnabled) {
                                    // On/off timings in ms: wait 100, vibrate 500, pause 500.
                                    mBuilder.s.vibrate = vibratePattern;
                                    mBuilder.g(Settings.System.DEFAULT_NOTIFICATION_URI);
                                    AppPreferences loudPreferences = AppPreferences.getInstance(context);
                                    long currentTimeMillis = System.currentTimeMillis();
                                    loudPreferences.putLong("lastLoudNotificationT", currentTimeMillis);
                                    loudPreferences.lastLoudNotificationTime = currentTimeMillis;
                                }
                                u_2 notificationManager = new u_2(context);
                                // The fixed id makes every SYSTEM paper push replace the same
                                // notification instead of stacking.
                                notificationManager.b(6529586, mBuilder.a());
                                if (notificationManager.a()) {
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

    /**
     * Posts one standalone notification per push, used for CONTRACTORS, LINK and MANUAL papers.
     */
    public final void showNotification(Context context, NotificationData notificationData) {

        if (AppPreferences.getInstance(context).pushEnabled || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final TrafficType trafficType = notificationData.trafficType;
            PendingIntent deleteIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationReceiver.class),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            PendingIntent intent;
            PaperNotificationStore store = AppPreferences.getInstance(context).store;
            synchronized (store) {
                Intent resultIntent;
                switch (notificationData.type) {
                    case LINK:
                        // Validation guarantees that a LINK push has a link. The URI opens in
                        // whatever handles ACTION_VIEW.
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
                // Read, increment and write happen under one lock, so two pushes never get the
                // same counter. apply() updates the in-memory value at once.
                synchronized (preferences) {
                    autoIncrementedCounter = preferences.sharedPreferences.getInt("uniqueCounter", 0) + 1;
                    SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
                    editor.putInt("uniqueCounter", autoIncrementedCounter);
                    editor.apply();
                }
                resultIntent.putExtra("notification", true);
                resultIntent.putExtra("type", notificationData.type);
                resultIntent.putExtra("traffic_type", notificationData.trafficType);
                // Standalone notifications never count as accumulated.
                Analytics.sendPushEvent(false, notificationData.type, notificationData.trafficType, true);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addNextIntentWithParentStack(resultIntent);
                // A distinct request code per notification (1, 2, 3, …) plus FLAG_CANCEL_CURRENT
                // keeps earlier notifications' intents from being overwritten.
                intent = stackBuilder.getPendingIntent(autoIncrementedCounter, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            q_2 mBuilder = new q_2(context, "obretor_channel_01");

            mBuilder.s.icon = R.mipmap.notification;
            mBuilder.e(notificationData.title);
            mBuilder.d(notificationData.message);
            mBuilder.c(true);
            mBuilder.s.deleteIntent = deleteIntent;
            mBuilder.g = intent;

            if (System.currentTimeMillis() - AppPreferences.getInstance(context).lastLoudNotificationTime > AppPreferences.loudNotificationInterval && AppPreferences.getInstance(context).loudNotificationEnabled) {
                mBuilder.s.vibrate = vibratePattern;
                mBuilder.g(Settings.System.DEFAULT_NOTIFICATION_URI);
                AppPreferences loudPreferences = AppPreferences.getInstance(context);
                long currentTimeMillis = System.currentTimeMillis();
                loudPreferences.putLong("lastLoudNotificationT", currentTimeMillis);
                loudPreferences.lastLoudNotificationTime = currentTimeMillis;
            }

            u_2 notificationManager = new u_2(context);
            // A random id lets these notifications sit side by side. The same id drawn twice
            // replaces the earlier one.
            notificationManager.b((new Random()).nextInt(Integer.MAX_VALUE), mBuilder.a());

            // The view event is skipped when the traffic type is unknown.
            if (trafficType != null && notificationManager.a()) {
                sendNotificationContractorShownEvent(notificationData);
            }
        }
    }

    /**
     * Wysyłanie zdarzeń typu VIEW przez powiadomienie.
     */
    private void sendNotificationContractorShownEvent(NotificationData notificationData) {
        sj.a_2.a.a("sendNotificationContractorShownEvent");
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
    public final void e(String token) {
        // A new token refreshes the uninstall-tracking token and queues a new registration.
        AppsFlyerLib.getInstance().updateServerUninstallToken(appContext, token);
        FCMRegisterWork.enqueue(appContext);
    }
}
