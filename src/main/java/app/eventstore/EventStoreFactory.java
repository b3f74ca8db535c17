/*
 * Builds a new EventStoreDatabase on every get call from a context, a database name and a schema
 * version. Only the context provider is passed in, and the other two are the shared name and
 * version provider instances.
 */
package app.eventstore;

import android.content.Context;

import javax.inject.Provider;

public final class EventStoreFactory implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<String> databaseNameProvider;
    public final Provider<Integer> schemaVersionProvider;

    public EventStoreFactory(Provider<Context> contextProvider) {
        DatabaseNameProvider databaseNameProvider = DatabaseNameProvider.DatabaseNameHolder.INSTANCE;
        SchemaVersionProvider schemaVersionProvider = SchemaVersionProvider.SchemaVersionHolder.INSTANCE;
        this.contextProvider = contextProvider;
        this.databaseNameProvider = databaseNameProvider;
        this.schemaVersionProvider = schemaVersionProvider;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        String databaseName = databaseNameProvider.get();
        // Unboxing the Integer here throws NullPointerException if the version provider ever
        // returns null.
        int schemaVersion = schemaVersionProvider.get();
        return new EventStoreDatabase(context, databaseName, schemaVersion);
    }
}
