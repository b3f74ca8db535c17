/*
 * Milliseconds in seven days, computed once: 604,800,000.
 */
package app.platform;

import java.util.concurrent.TimeUnit;

public final class TimeConstants {

    public static final long weekMillis = TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS);
}
