// Stand-in for Huawei Mobile Services' HuaweiApiAvailability (com.huawei.hms:base, not served). HMS Core is
// not on this machine, so the check answers SERVICE_MISSING (the code HMS uses for that, 1).
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return 1;
    }
}
