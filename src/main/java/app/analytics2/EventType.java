/*
 * Lists every kind of analytics event, including the acknowledgements for load and page view.
 */
package app.analytics2;

public enum EventType {
    LOAD,
    PAGE_VIEW,
    INFO,
    EVENT,
    ALIVE,
    STREAM,
    END_PAGE_VIEW,
    ACK_LOAD,
    ACK_PAGE_VIEW
}
