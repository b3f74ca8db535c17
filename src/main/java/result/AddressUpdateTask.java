package result;

import android.location.Location;

import location.LocationResult2;

import model.GeoPoint;

import ui.listeners.LocationHelper;

/**
 * Runs on the UI thread with the address found for a fix: stores the address (null when none was
 * found) and the position (source 1, a fresh fix) in the helper, then runs the helper's success action:
 * the position is known, so a missing address leaves only the address text out. kind is the case number
 * the caller passes (1: address resolved).
 */
public final class AddressUpdateTask implements Runnable {
    public final LocationHelper helper;
    public final String address;
    public final LocationResult2 result;
    public final int kind;

    public AddressUpdateTask(LocationHelper helper, String address, LocationResult2 result, int kind) {
        this.helper = helper;
        this.address = address;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        Location location = result.lastLocation;
        helper.address = address;
        helper.geoPoint = new GeoPoint(location.getLatitude(), location.getLongitude(), 1);
        helper.onSuccess.run();
    }
}
