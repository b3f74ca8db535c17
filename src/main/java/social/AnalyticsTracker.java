package social;

import android.app.Activity;
import android.os.Bundle;

import analytics.Analytics;

/**
 * App-events logger of a screen (the reader logs "fb_mobile_content_view" with the paper's shop and
 * id). Its logger hands each event to the app's analytics (analytics.Analytics, sent only with
 * consent).
 */
public final class AnalyticsTracker {
    public final Activity activity;
    public final Logger logger = new Logger();

    public AnalyticsTracker(Activity activity) {
        this.activity = activity;
    }

    public static final class Logger {
        public void logEvent(String name, Bundle params) {
            Analytics.logEvent(name, params);
        }
    }
}
