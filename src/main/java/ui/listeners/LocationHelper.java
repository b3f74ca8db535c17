/*
 * Requests one high-accuracy location fix and turns it into an address line. The helper passes
 * itself as the callback to requestLocationUpdates. reverseGeocode, given a LocationResult2,
 * stores the coordinates in preferences and looks up one address: synchronously before API 33, and
 * through GeocodeResultListener from 33 on. Both paths end in onAddressResolved, which posts an
 * AddressUpdateTask to the UI thread; a geocoder IOException posts an ErrorTask instead. The
 * onSuccess and onFailure runnables come from the caller, and LocationPermissionManager also reads
 * onFailure and lr.
 */
package ui.listeners;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Looper;

import com.google.android.gms.location.Priority;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.offers.AppPreferences;

import location.LocationClientProvider;
import location.LocationClients;
import location.LocationRequestConfig;
import location.LocationResult2;

import model.GeoPoint;

import report.ErrorTask;

import result.AddressUpdateTask;

/** Pobiera lokalizację i zamienia ją na adres. */
public final class LocationHelper extends LocationClients {

    public LocationRequestConfig lr;

    public final LocationClientProvider locationClient;
    public Runnable onSuccess;
    public Runnable onFailure;

    public String address;
    public GeoPoint geoPoint;
    public Activity activity;


    public LocationHelper(Activity activity, Runnable onSuccess, Runnable onFailure) {
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;

        // tworzy klienta i żądanie pojedynczej aktualizacji
        locationClient = new LocationClientProvider(activity);
        lr = new LocationRequestConfig();
        // An interval of 0 with one update asks for a single fix as soon as one is available, not
        // a stream.
        lr.priority = Priority.PRIORITY_HIGH_ACCURACY;
        lr.intervalMillis = 0L;
        lr.numUpdates = 1;
    }

    public final void startLocationUpdates() {
        // Callbacks are delivered on the calling thread's looper, so this should be called from a
        // thread that has one, such as the main thread.
        locationClient.locationClient.requestLocationUpdates(lr, this, Looper.myLooper());
    }

    // zamienia lokalizację na adres (od API 33 asynchronicznie)
    public static void reverseGeocode(LocationHelper helper, LocationResult2 result) {
        Location loc = result.lastLocation;
        double lat = loc.getLatitude();
        double lon = loc.getLongitude();
        // The fix is saved as the position that loadSavedLocation reads.
        AppPreferences.getInstance(helper.activity).prefs.edit()
            .putFloat("LOCATION_LATITUDE", (float) lat).putFloat("LOCATION_LONGITUDE", (float) lon).apply();

        Geocoder gc = new Geocoder(helper.activity.getApplicationContext(), Locale.getDefault());
        try {
            // The listener overload of getFromLocation exists only from API 33; older levels use
            // the blocking overload, which runs on the current thread.
            if (Build.VERSION.SDK_INT >= 33) {
                GeocodeResultListener listener = new GeocodeResultListener(helper, result);
                gc.getFromLocation(lat, lon, 1, listener);
            } else {
                List<Address> addrs = gc.getFromLocation(lat, lon, 1);

                helper.onAddressResolved(addrs, result);
            }
        } catch (final IOException e) {
            // A geocoder I/O failure is not thrown on; it is handed to an ErrorTask on the UI
            // thread.
            helper.activity.runOnUiThread(new ErrorTask(helper, e, 4));
        }
    }

    // przekazuje pierwszą linię adresu (lub null) do wątku UI
    public final void onAddressResolved(List<Address> addrs, LocationResult2 request) {
        String addressLine = null;

        // A null or empty list leaves addressLine null, otherwise the first address's first line
        // is used; the UI task is posted in both cases.
        if (!(addrs == null || addrs.isEmpty())) {
            addressLine = (addrs.get(0)).getAddressLine(0);
        }
        activity.runOnUiThread(new AddressUpdateTask(this, addressLine, request, 1));
    }
}
