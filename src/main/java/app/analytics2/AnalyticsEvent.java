/*
 * Contract for an analytics event, which reports whether it is valid and what type it has.
 */
package app.analytics2;

public interface AnalyticsEvent {
    boolean isValid();

    EventType getType();
}
