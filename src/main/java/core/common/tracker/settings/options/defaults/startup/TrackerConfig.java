package core.common.tracker.settings.options.defaults.startup;

/**
 * The tracker's start-up option: a value that every EVENT message carries as the custom variable
 * "value" (TrackingSdk.init, updateValue).
 */
public final class TrackerConfig {
    public String value;
}
