/*
 * Gives instants comparison, equality, hashing and ISO text, all built on the subclass's getMillis
 * and getChronology. Ordering uses millis alone, but equality also needs equal chronologies, so
 * two instants can compare as 0 yet be unequal.
 */
package time.base;

import org.joda.time.format.ISODateTimeFormat;

import org.joda.convert.ToString;

import org.joda.time.ReadableInstant;

import org.joda.time.field.FieldUtils;

public abstract class BaseInstant implements ReadableInstant {
    @Override
    public final int compareTo(ReadableInstant other) {
        int result = 0;
        if (this != other) {
            long otherMillis = other.getMillis();
            long thisMillis = getMillis();
            if (thisMillis != otherMillis) {
                // Compares instead of subtracting, so the result is only -1, 0 or 1 and cannot
                // wrap for extreme millis.
                result = thisMillis < otherMillis ? -1 : 1;
            }
        }
        return result;
    }

    @Override
    public final boolean equals(Object readableInstant) {
        if (this == readableInstant) {
            return true;
        }
        if (!(readableInstant instanceof ReadableInstant)) {
            return false;
        }
        ReadableInstant other = (ReadableInstant) readableInstant;
        return getMillis() == other.getMillis() && FieldUtils.equals(getChronology(), other.getChronology());
    }

    @Override
    public final int hashCode() {
        // Folds the high 32 bits into the low ones: millis (1L << 32) + 5 gives 5 ^ 1 = 4.
        int millisHash = (int) (getMillis() ^ getMillis() >>> 32);
        return getChronology().hashCode() + millisHash;
    }

    @ToString
    @Override
    public String toString() {
        return ISODateTimeFormat.dateTime().print(this);
    }
}
