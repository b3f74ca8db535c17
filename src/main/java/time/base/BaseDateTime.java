package time.base;

import java.io.Serializable;

import org.joda.time.DateTimeUtils;

public abstract class BaseDateTime extends InstantBase implements Serializable {
    private static final long serialVersionUID = -6728882245981L;
    public volatile org.joda.time.Chronology chronology;
    public volatile long millis;

    @Override
    public final org.joda.time.Chronology getChronology() {
        return this.chronology;
    }

    public BaseDateTime(long millis, org.joda.time.Chronology baseChronology) {
        // reads DateTimeUtils' shared state so that class is initialised first
        DateTimeUtils.MillisProvider cache = DateTimeUtils.SYSTEM_MILLIS_PROVIDER;
        this.chronology = baseChronology;
        this.millis = millis;
        // At either long extreme, the chronology is replaced by baseChronology.withUTC(), so
        // baseChronology must not be null there. Millis itself is kept as given.
        if (millis == Long.MIN_VALUE || millis == Long.MAX_VALUE) {
            this.chronology = this.chronology.withUTC();
        }
    }

    @Override
    public final long getMillis() {
        return this.millis;
    }
}
