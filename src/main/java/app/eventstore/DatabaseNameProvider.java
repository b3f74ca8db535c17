/*
 * Supplies a fixed database name string through a Provider, with one shared instance held in the
 * nested holder class.
 */
package app.eventstore;

import javax.inject.Provider;

public final class DatabaseNameProvider implements Provider {

    @Override
    public Object get() {
        return "com.google.android.datatransport.events";
    }

    public static final class DatabaseNameHolder {
        public static final DatabaseNameProvider INSTANCE = new DatabaseNameProvider();
    }
}
