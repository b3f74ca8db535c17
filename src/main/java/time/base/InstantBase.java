/*
 * Re-declares toString as final, delegating to BaseInstant's ISO-8601 dateTime formatting.
 */
package time.base;

import org.joda.convert.ToString;

public abstract class InstantBase extends BaseInstant {

    // Identification methods-------------------------------------------------------------------------
    @ToString
    @Override
    public final String toString() {
        return super.toString();
    }
}
