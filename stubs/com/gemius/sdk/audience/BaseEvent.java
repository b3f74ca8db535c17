/*
 * Stand-in for the Gemius SDK's com.gemius.sdk.audience.BaseEvent: the event types that
 * analytics.Analytics uses.
 */
package com.gemius.sdk.audience;

public abstract class BaseEvent {

    public enum EventType {
        FULL_PAGEVIEW,
        PARTIAL_PAGEVIEW
    }
}
