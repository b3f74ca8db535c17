/*
 * Receives fused location updates and forwards them to the app's location clients. Each result is
 * repackaged as a LocationResult2 that holds the last location plus the full list of locations.
 * That object is handed to the clients object on a freshly started thread, so the listener does
 * not run on the callback's thread. Availability changes go to the superclass and to nothing else
 * that takes the value.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import location.ClientPair;
import location.LocationClients;
import location.LocationResult2;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import tasks.DispatchRunnable;

import ui.listeners.LocationHelper;

public final class LocationResultCallback extends LocationCallback implements ClientPair<LocationResult, LocationAvailability> {
    public final LocationClients clients;

    public LocationResultCallback(LocationClients clients) {
        Intrinsics.checkNotNullParameter(clients, "callback");
        this.clients = clients;
    }

    @Override
    public final void onLocationAvailability(LocationAvailability pair) {
        Intrinsics.checkNotNullParameter(pair, "availability");
        super.onLocationAvailability(pair);
        LocationClients clients = this.clients;
        pair.isLocationAvailable();
        Objects.requireNonNull(clients);
    }

    @Override
    public final void onLocationResult(LocationResult lr) {
        Intrinsics.checkNotNullParameter(lr, "result");
        super.onLocationResult(lr);
        LocationClients clients = this.clients;
        android.location.Location location = lr.getLastLocation();
        List<Location> resultLocations = lr.getLocations();
        // Throws if the result reports a null location list, before anything is dispatched.
        Intrinsics.checkNotNullExpressionValue(resultLocations, "lr.locations");
        List<Location> locations = resultLocations;
        LocationResult2 result = new LocationResult2(location, locations);
        // The clients object must really be a LocationHelper; any other LocationClients
        // implementation makes this cast throw ClassCastException.
        LocationHelper helper = (LocationHelper) clients;
        Objects.requireNonNull(helper);
        // The result is handed over on a new thread
        new Thread(new DispatchRunnable(helper, result, 9)).start();
    }
}
