package gms;

import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationResult;

import location.ClientPair;
import location.LocationClients;
import location.LocationResult2;

import tasks.DispatchRunnable;

import ui.listeners.LocationHelper;

/**
 * The HMS counterpart of app.location.LocationResultCallback (LocationClients pairs them, HMS first):
 * an HMS fix goes to the LocationHelper on a new thread.
 */
public final class GmsLocationAdapter extends LocationCallback implements ClientPair<LocationResult, LocationAvailability> {
    public final LocationClients callback;

    public GmsLocationAdapter(LocationClients clients) {
        this.callback = clients;
    }

    @Override
    public void onLocationResult(LocationResult lr) {
        LocationResult2 result = new LocationResult2(lr.getLastLocation(), lr.getLocations());
        new Thread(new DispatchRunnable((LocationHelper) callback, result, 9)).start();
    }
}
