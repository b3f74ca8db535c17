package tracking;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import platform.PlatformImpl;

/**
 * The bridge's analytics provider: start-up hands it the Application, and it starts the analytics
 * of the chosen mobile services (Firebase Analytics on GMS; HMS Analytics is not in this build).
 */
public final class Tracker {

    public static final Tracker provider = new Tracker();

    public FirebaseAnalytics analytics;

    public void init(Application application) {
        if (!PlatformImpl.isHms()) {
            analytics = FirebaseAnalytics.getInstance(application);
            analytics.setAnalyticsCollectionEnabled(true);
        }
    }
}
