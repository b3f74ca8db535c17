package logging;

import android.util.Log;

/**
 * Debug log of the IWA tracking SDK (IwaTracker, its transport and the Analytics facade). Silent
 * until IwaTracker.setup2 turns it on for a debuggable app or the "debug.iwa" property.
 */
public final class Logger {
    public static boolean enabled = false;

    private Logger() {
    }

    /** Formats with String.format when arguments are given; a message without them is logged as is. */
    public static void log(String format, Object... args) {
        if (enabled) {
            Log.d("IWA", args.length == 0 ? format : String.format(format, args));
        }
    }
}
