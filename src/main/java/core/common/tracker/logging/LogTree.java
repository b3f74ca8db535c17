package core.common.tracker.logging;

import android.util.Log;

import app.logging.Logger2;

/**
 * Writes the app log (Logger2) to logcat under the tag "IwaDemo".
 */
public final class LogTree extends Logger2.Tree {

    @Override
    public void logMessage(int priority, String message, Throwable throwable) {
        Log.println(priority, "IwaDemo", message);
    }
}
