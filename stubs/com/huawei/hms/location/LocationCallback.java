// Stand-in for Huawei Mobile Services Location Kit (com.huawei.hms:location).
package com.huawei.hms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
