package report;

import android.util.Log;

import ui.listeners.LocationHelper;

/**
 * Runs on the UI thread when the address lookup failed: logs the error and runs the helper's failure
 * action. kind is the case number the caller passes (4: lookup failed).
 */
public final class ErrorTask implements Runnable {
    public final LocationHelper helper;
    public final Exception error;
    public final int kind;

    public ErrorTask(LocationHelper helper, Exception error, int kind) {
        this.helper = helper;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.w("LocationHelper", "Address lookup failed", error);
        helper.onFailure.run();
    }
}
