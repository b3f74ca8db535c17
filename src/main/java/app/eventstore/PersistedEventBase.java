/*
 * Abstract view of a stored event: its database id, transport context and event.
 */
package app.eventstore;

import transport.EventInternal;
import transport.TransportContext;

public abstract class PersistedEventBase {
    public abstract long getId();

    public abstract TransportContext getTransportContext();

    public abstract EventInternal getEvent();
}
