package tasks;

import location.LocationResult2;

import ui.listeners.LocationHelper;

/**
 * Hands a location fix to its LocationHelper off the callback thread: the helper saves the position
 * and looks up its address. kind is the case number the callers pass (9: a fix for the helper).
 */
public final class DispatchRunnable implements Runnable {
    public final LocationHelper helper;
    public final LocationResult2 result;
    public final int kind;

    public DispatchRunnable(LocationHelper helper, LocationResult2 result, int kind) {
        this.helper = helper;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        LocationHelper.reverseGeocode(helper, result);
    }
}
