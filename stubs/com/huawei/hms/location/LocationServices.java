// Stand-in for Huawei Mobile Services Location Kit (com.huawei.hms:location). The stand-in's clients work on
// the device's own location service (android.location.LocationManager), as HMS Core's fused provider does.
package com.huawei.hms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
