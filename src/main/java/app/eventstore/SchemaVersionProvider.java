/*
 * Provider that returns EventStoreDatabase's schema version constant, with one shared instance
 * held in the nested holder class.
 */
package app.eventstore;

import javax.inject.Provider;

public final class SchemaVersionProvider implements Provider {

    @Override
    public Object get() {
        return EventStoreDatabase.SCHEMA_VERSION;
    }

    public static final class SchemaVersionHolder {
        public static final SchemaVersionProvider INSTANCE = new SchemaVersionProvider();
    }
}
