package locator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import kotlin.jvm.functions.Function1;

import location.GmsClientSupplier;
import location.HmsClientSupplier;

/**
 * The tracker's one-shot "last known location" look-up (IwaTracker.setup2, only after the coarse
 * location permission was granted). Both client suppliers carry the same context; the freshest
 * last fix of the enabled providers is handed to the callback, or null when there is none.
 */
public final class LocationUtils {
    private final Context context;

    private LocationUtils(Context context) {
        this.context = context;
    }

    public static LocationUtils create(GmsClientSupplier gms, HmsClientSupplier hms) {
        return new LocationUtils(gms.context);
    }

    @SuppressLint("MissingPermission")
    public void requestLastLocation(Function1<? super Location, ?> callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        callback.invoke(best);
    }
}
