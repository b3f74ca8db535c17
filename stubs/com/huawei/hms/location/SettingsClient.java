// Stand-in for Huawei Mobile Services Location Kit (com.huawei.hms:location): the settings check passes when
// the device's GPS or network location is on; otherwise it fails with SETTINGS_CHANGE_UNAVAILABLE (8555).
package com.huawei.hms.location;

import android.content.Context;
import android.location.LocationManager;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;

public class SettingsClient {
    private final LocationManager manager;

    SettingsClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return Tasks.fromResult(new LocationSettingsResponse());
        }
        return Tasks.fromException(new ApiException(8555, "Location settings are off"));
    }
}
