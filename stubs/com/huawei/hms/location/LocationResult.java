// Stand-in for Huawei Mobile Services Location Kit (com.huawei.hms:location).
package com.huawei.hms.location;

import android.location.Location;

import java.util.List;

public class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }

    /** The newest fix, or null when there is none. */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
