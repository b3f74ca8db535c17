/*
 * Holds a last location and a list of locations, with equality and hashing by value and a toString
 * that labels itself LocationResult.
 */
package location;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LocationResult2 {
    public final Location lastLocation;
    public final List<Location> locations;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LocationResult(lastLocation=");
        sb.append(this.lastLocation);
        sb.append(", locations=");
        sb.append(this.locations);
        sb.append(')');
        return sb.toString();
    }

    public LocationResult2(Location location, List<? extends Location> list) {
        this.lastLocation = location;
        // Stored as given without a copy, so the caller's later edits change this result's
        // equality and hash.
        this.locations = (List<Location>) list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationResult2)) {
            return false;
        }
        LocationResult2 locationResult = (LocationResult2) obj;
        if (!Intrinsics.areEqual(this.lastLocation, locationResult.lastLocation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locations, locationResult.locations)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Location location = this.lastLocation;
        // Computes 31 * locationHash + listHash, with a null lastLocation counting as 0 (a null
        // location and a list hash of 7 give 7); the list must be non-null here.
        return this.locations.hashCode() + ((location == null ? 0 : location.hashCode()) * 31);
    }
}
