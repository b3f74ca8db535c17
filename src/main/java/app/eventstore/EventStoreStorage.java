/*
 * Declares clearing storage, reading client metrics, and recording dropped events with their
 * reason and type.
 */
package app.eventstore;

import metrics.ClientMetrics;
import metrics.LogEventDropped;

public interface EventStoreStorage {
    void clear();

    ClientMetrics getEventLogger();

    void logDroppedEvent(long counter, LogEventDropped.Reason reason, String eventType);
}
