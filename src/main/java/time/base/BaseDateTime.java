package time.base;

import java.io.Serializable;

import time.DateTimeUtils;

public abstract class BaseDateTime extends InstantBase implements Serializable {
    private static final long serialVersionUID = -6728882245981L;
    public volatile android.support.v4.media.b_2 chronology;
    public volatile long millis;

    @Override
    public final android.support.v4.media.b_2 getChronology() {
        return this.chronology;
    }

    public BaseDateTime(long millis, android.support.v4.media.b_2 baseChronology) {
        // reads DateTimeUtils' shared state so that class is initialised first
        DateTimeUtils.Cache cache = DateTimeUtils.CACHE;
        this.chronology = baseChronology;
        this.millis = millis;
        // At either long extreme, the chronology is replaced by baseChronology.j0(), so
        // baseChronology must not be null there. Millis itself is kept as given.
        if (millis == Long.MIN_VALUE || millis == Long.MAX_VALUE) {
            this.chronology = this.chronology.j0();
        }
    }

    @Override
    public final long getMillis() {
        return this.millis;
    }
}
