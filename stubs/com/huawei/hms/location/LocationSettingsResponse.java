// Stand-in for Huawei Mobile Services Location Kit (com.huawei.hms:location): the answer of a passed settings check.
package com.huawei.hms.location;

public class LocationSettingsResponse {
}
