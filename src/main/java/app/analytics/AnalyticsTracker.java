package app.analytics;

import android.os.Bundle;

/**
 * A vendor analytics back end (Firebase on GMS, see analytics3.FirebaseAnalyticsTracker).
 */
public interface AnalyticsTracker {

    void enableLog();

    void enableAnalyticsCollection();

    void logEvent(String event, Bundle bundle);
}
