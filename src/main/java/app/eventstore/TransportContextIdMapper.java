/*
 * Cursor-mapping function that moves to the next row, reads a long from column 0, and returns it
 * in a TimeWindow together with the start time given to the constructor.
 */
package app.eventstore;

import android.database.Cursor;

import metrics.TimeWindow;

public final class TransportContextIdMapper implements EventStoreDb.Function {
    public final long startTime;

    @Override
    public Object apply(Object obj) {
        long time = startTime;
        Cursor cursor = (Cursor) obj;
        cursor.moveToNext();
        long contextId = cursor.getLong(0);
        return new TimeWindow(contextId, time);
    }

    public TransportContextIdMapper(long startTime) {
        this.startTime = startTime;
    }
}
