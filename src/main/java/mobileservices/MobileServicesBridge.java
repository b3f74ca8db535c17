package mobileservices;

import android.content.Context;

import com.huawei.hms.api.HuaweiApiAvailability;

/**
 * The one record of the mobile-services choice: start-up stores it in serviceType, every GMS/HMS
 * pick (platform.PlatformImpl and the readers of the implementation number) reads it back.
 */
public final class MobileServicesBridge {

    /** Null until start-up has chosen. */
    public static volatile MobileServiceType serviceType;

    private MobileServicesBridge() {
    }

    public static MobileServiceType getServiceType() {
        return serviceType;
    }

    /** The chosen type; asking before start-up has chosen is an error. */
    public static MobileServiceType currentServiceType() {
        if (serviceType == null) {
            throw new IllegalStateException("Mobile services are not initialized");
        }
        return serviceType;
    }

    /** The implementation number: 0 before start-up has chosen, 1 for HMS, 2 for GMS. */
    public static int getCurrentImplementation() {
        MobileServiceType type = serviceType;
        return type == null ? 0 : type == MobileServiceType.HMS ? 1 : 2;
    }

    /** HMS Core's availability result code (0 = available). */
    public static int hmsAvailability(Context context) {
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
    }

    public static boolean isHmsAvailable(int availability) {
        return availability == 0;
    }
}
