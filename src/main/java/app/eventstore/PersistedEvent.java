/*
 * Immutable stored-event record that pairs a database id with its transport context and event. The
 * constructor rejects a null context or event with NullPointerException, so equals and hashCode
 * can call methods on both fields without null checks.
 */
package app.eventstore;

import transport.EventInternal;
import transport.TransportContext;

public final class PersistedEvent extends PersistedEventBase {
  public final long eventId;
  public final TransportContext transportContext;
  public final EventInternal event;

  public PersistedEvent(long eventId, TransportContext transportContext, EventInternal event) {
    this.eventId = eventId;
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    }
    this.transportContext = transportContext;
    if (event == null) {
      throw new NullPointerException("Null event");
    }
    this.event = event;
  }

  @Override
  public long getId() {
    return eventId;
  }

  @Override
  public TransportContext getTransportContext() {
    return transportContext;
  }

  @Override
  public EventInternal getEvent() {
    return event;
  }

  @Override
  public String toString() {
    return "PersistedEvent{"
        + "id=" + eventId + ", "
        + "transportContext=" + transportContext + ", "
        + "event=" + event
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PersistedEventBase with an equal id, context and event counts as equal, whatever its
    // concrete class.
    if (o instanceof PersistedEventBase) {
      PersistedEventBase that = (PersistedEventBase) o;
      return this.eventId == that.getId()
          && this.transportContext.equals(that.getTransportContext())
          && this.event.equals(that.getEvent());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same scheme as EventStoreConfig: multiply by 1000003, then XOR in each field, with
    // the long id folded by XORing its high and low 32 bits.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((eventId >>> 32) ^ eventId);
    h$ *= 1000003;
    h$ ^= transportContext.hashCode();
    h$ *= 1000003;
    h$ ^= event.hashCode();
    return h$;
  }
}
