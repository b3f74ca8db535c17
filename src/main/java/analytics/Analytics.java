/*
 * Sends analytics to several services from static methods: custom events through IwaTracker,
 * Firebase events through the AppConfig in firebaseTracker, Gemius page views built as
 * AudienceEvents, and AppsFlyer events. appContext and firebaseTracker are shared static state and
 * must be assigned before the methods that read them. The hash code of appContext is the token for
 * create, resume and pause. Firebase events and page views go out only while RodoAppConnector
 * reports consent, but IwaTracker and AppsFlyer events skip that check.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.gemius.sdk.audience.AudienceEvent;
import com.gemius.sdk.audience.BaseEvent;

import config.AppConfig;
import logging.Logger;
import app.logging.Logger2;
import app.notification.NotificationType;
import app.notification.TrafficType;
import pl.obsalix.rodo.RodoAppConnector;
import app.offers.AppPreferences;
import mobileservices.MobileServiceType;
import mobileservices.MobileServicesBridge;
import app.analytics.AppState;
import app.analytics.IwaTracker;

public final class Analytics {
	/**
	 * Shared between calls: sendPageView reads it to pick a full or partial view and clears it,
	 * and newPageView sets it again.
	 */
	public static boolean firstPageView = true;
	public static AppConfig firebaseTracker;
	public static Context appContext;
	public static String mobileServices;

	static {
		// Fixed once when the class loads. The HMS build reports "HMS" and any other value
		// reports "GMS". The value goes out with every page view.
		if (MobileServicesBridge.getServiceType() == MobileServiceType.HMS) {
			mobileServices = "HMS";
		} else {
			mobileServices = "GMS";
		}
	}

	public static void onAppCreate() {
		final AppState appState = IwaTracker.INSTANCE.appState;
		final int hashCode = appContext.hashCode();
		Logger.log("create: %s", hashCode);
		// The same hash is later passed to resume and pause, so all three get one token as long as
		// appContext stays the same object.
		appState.resumeToken = hashCode;
	}

	public static void sendEvent(String... parts) {
		IwaTracker.INSTANCE.event(parts);
	}

	public static void sendFirebaseEvent(String name, Bundle params) {
		// Spaces and hyphens become underscores even without consent, e.g.
		// "Wyszukiwarka_Wyszukanie frazy_sok" becomes "Wyszukiwarka_Wyszukanie_frazy_sok".
		name = name.replace(" ", "_").replace("-", "_");
		if (RodoAppConnector.INSTANCE.getHasConsent()) {
			// A name over 40 chars is logged as a warning to each tree and cut to its first 40.
			// The search prefix "Wyszukiwarka_Wyszukanie_frazy_" is already 30 chars, so any
			// search word over 10 chars is cut.
			if (name.length() > 40) {
				final IllegalArgumentException ex =
						new IllegalArgumentException(String.format("sendEventFirebase: %s, length: %d", name, name.length()));
				for (final Logger2.Tree tree : Logger2.treeArray) {
					tree.logWarning(ex);
				}
				name = name.substring(0, 40);
			}
			firebaseTracker.firebaseAnalytics.logEvent(name, params);
		}
	}

	public static void onAppStart() {
		IwaTracker.INSTANCE.appState.resume(appContext.hashCode());
	}

	public static void onAppStop() {
		IwaTracker.INSTANCE.appState.pause(appContext.hashCode());
	}

	public static void sendFirebaseEventViaJoinedParam(String... joinParams) {
		sendFirebaseEvent(TextUtils.join("_", joinParams), null);
	}

	public static void sendPageView(final String identifier) {
		// An empty identifier sends nothing and leaves firstPageView unchanged, so the next real
		// page view can still be the full one.
		if (RodoAppConnector.INSTANCE.getHasConsent() && !identifier.isEmpty()) {
			final AudienceEvent audienceEvent = new AudienceEvent(appContext);
			if (firstPageView) {
				//Special event for first pageview
				audienceEvent.setEventType(BaseEvent.EventType.FULL_PAGEVIEW);
				firstPageView = false;
			} else {
				//By default event is partialPageView
				audienceEvent.setEventType(BaseEvent.EventType.PARTIAL_PAGEVIEW);
			}
			audienceEvent.setScriptIdentifier(identifier);
			audienceEvent.addExtraParameter("mobile_services", mobileServices);
			audienceEvent.sendEvent();
		}
	}

	public static void endPageView() {
		final IwaTracker tracker = IwaTracker.INSTANCE;
		Logger.log("onEndPageView()");
		tracker.endPageView();
	}

	public static void sendPushEvent(final boolean isAll, final NotificationType notificationType, final TrafficType trafficType,
	                                 final boolean isView) {
		// Example: isAll false, PAPERS and MANUAL give "powiadomienie_gazetka_reczne", and a type
		// outside the three cases adds nothing, giving "powiadomienie_reczne". With isAll true
		// neither type is read.
		String pushType;
		if (isAll) {
			pushType = "all";
		} else {
			final StringBuilder sb = new StringBuilder();
			sb.append("powiadomienie_");
			switch (notificationType) {
				case PAPERS:
					sb.append("gazetka_");
					break;
				case CONTRACTORS:
					sb.append("siec_");
					break;
				case LINK:
					sb.append("link_");
					break;
				default:
					break;
			}
			// A traffic type other than MANUAL or SYSTEM leaves the trailing underscore, e.g.
			// "powiadomienie_link_".
			if (trafficType == TrafficType.MANUAL) {
				sb.append("reczne");
			} else if (trafficType == TrafficType.SYSTEM) {
				sb.append("systemowe");
			}
			pushType = sb.toString();
		}
		if (isView) {
			sendEvent("push_alert", "view", pushType);
		} else {
			sendEvent("push_alert", "klik", pushType);
		}
	}

	public static void sendEventWithValues(final String page, final int branchId, final int departmentId, final int productId,
	                                       final int wholesaleId) {
		final String[] array;
		// -1 marks a missing wholesale id, which then drops out of the event. Example: ("lista",
		// 3, 7, 42, -1) sends ["3", "lista", "7", "42"], with branchId ahead of page.
		if (wholesaleId != -1) {
			array = new String[]{String.valueOf(branchId), page, String.valueOf(departmentId), String.valueOf(productId),
					String.valueOf(wholesaleId)};
		} else {
			array = new String[]{String.valueOf(branchId), page, String.valueOf(departmentId), String.valueOf(productId)};
		}
		sendEvent(array);
	}

	public static void sendSearchEvent(final String word) {
		sendEvent("wyszukiwarka", "wyszukanie_frazy", word);
		sendFirebaseEventViaJoinedParam("Wyszukiwarka", "Wyszukanie frazy", word);
	}

	public static void sendLeafletView(final String name) {
		// The leaflet name reaches only Firebase. The Gemius view always uses the one fixed
		// identifier below, whatever the name.
		sendFirebaseEvent("ekran_" + name + "_gazetki", null);
		sendPageView("bDs1jRAveRTQKuZtaCbrGrRIj_6W2Y_qhIEe1tZobp7.Y7");
	}

	public static void sendAppsFlyerEvent(final String name) {
		AppsFlyerLib.getInstance().logEvent(appContext, name, null);
		// Records under the key "appsFlyer" + name, e.g. "appsFlyerD0", that the event was logged,
		// and rewrites the flag each time the event is sent.
		AppPreferences.getInstance(appContext).saveBoolean(String.format("appsFlyer%s", name), true);
	}

	public static void sendFavoriteEvent(final String name, final boolean isAdd) {
		// Example: ("sok", true) is logged as "Operacje_na_ulubionych_Dodanie_sok". That prefix is
		// 31 chars (33 with "Usunięcie"), so longer names are cut to fit 40.
		sendFirebaseEventViaJoinedParam("Operacje na ulubionych", isAdd ? "Dodanie" : "Usunięcie", name);
	}

	/** MainActivity's names for the screen life cycle: onAppCreate, onAppStart, onAppStop. */
	public static void onCreate() {
		onAppCreate();
	}

	public static void onResume() {
		onAppStart();
	}

	public static void onPause() {
		onAppStop();
	}

	/** A Firebase event (only with consent, see sendFirebaseEvent). */
	public static void logEvent(String name, Bundle params) {
		sendFirebaseEvent(name, params);
	}

	/** A Firebase event named by its parts joined with "_", e.g. ("Wyszukiwarka", "Klik w search"). */
	public static void trackEvent(String... parts) {
		sendFirebaseEventViaJoinedParam(parts);
	}

	/**
	 * Same as trackEvent: the parts are joined with "_" into one Firebase event name.
	 */
	public static void sendJoinedEvent(String... parts) {
		sendFirebaseEventViaJoinedParam(parts);
	}

	/** A Gemius page view under the given script identifier (only with consent). */
	public static void trackPageId(String identifier) {
		sendPageView(identifier);
	}

	/** A new screen begins: its first Gemius page view is a full one, later ones partial. */
	public static void newPageView() {
		firstPageView = true;
	}

	/** The first-run AppsFlyer event (e.g. "D0"), flagged in the preferences like the others. */
	public static void logFirstRun(String name) {
		sendAppsFlyerEvent(name);
	}
}
