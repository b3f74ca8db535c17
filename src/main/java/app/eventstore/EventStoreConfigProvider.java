/*
 * Provider that returns the shared default EventStoreConfigBase and throws NullPointerException if
 * that default is null. One instance lives in the nested holder class.
 */
package app.eventstore;

import java.util.Objects;

import javax.inject.Provider;

public final class EventStoreConfigProvider implements Provider {

    @Override
    public Object get() {
        EventStoreConfigBase result = EventStoreConfigBase.DEFAULT;
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static final class EventStoreConfigHolder {
        public static final EventStoreConfigProvider INSTANCE = new EventStoreConfigProvider();
    }
}
