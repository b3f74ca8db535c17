package core.common.tracker;

import android.content.Context;

import app.analytics.IwaTracker;
import core.common.tracker.settings.options.defaults.startup.TrackerConfig;

/**
 * The tracking SDK's entry point for its demo screen, on the app's tracker (IwaTracker): init sets
 * the tracker up under the given app name and carries the config's value as a custom variable.
 */
public enum TrackingSdk {
    INSTANCE;

    public TrackerConfig config;

    public void init(Context context, String appName, TrackerConfig config) {
        this.config = config;
        IwaTracker.INSTANCE.setup2(context, appName);
        IwaTracker.INSTANCE.putCustomVariable("value", config.value);
    }

    public void updateValue(String value) {
        config.value = value;
        IwaTracker.INSTANCE.putCustomVariable("value", value);
    }
}
