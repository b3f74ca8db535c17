/*
 * Declares the storage operations for persisted transport events: listing contexts, saving,
 * loading, failing and deleting events per context, tracking each context's next call time, and
 * cleaning up. It is Closeable.
 */
package app.eventstore;

import java.io.Closeable;

import transport.EventInternal;
import transport.TransportContext;

public interface EventStore extends Closeable {
    Iterable<TransportContext> loadTransportContexts();

    void updateNextCallTime(TransportContext transportContext, long value);

    boolean hasPendingEvents(TransportContext transportContext);

    PersistedEventBase persistEvent(TransportContext transportContext, EventInternal event);

    Iterable<PersistedEventBase> loadEventsFor(TransportContext transportContext);

    int cleanUp();

    void recordFailures(Iterable<PersistedEventBase> events);

    void deleteEvents(Iterable<PersistedEventBase> events);

    long getNextCallTime(TransportContext transportContext);
}
