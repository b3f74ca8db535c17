// Stand-in for Huawei Mobile Services Location Kit (com.huawei.hms:location): the type the app's HMS callback
// names; the stand-in reports no availability changes.
package com.huawei.hms.location;

public class LocationAvailability {
}
