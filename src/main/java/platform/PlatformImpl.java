package platform;

import kotlin.jvm.functions.Function0;

import mobileservices.MobileServiceType;
import mobileservices.MobileServicesBridge;

/**
 * The bridge's one pick between the Huawei (HMS) and the Google (GMS) variant of a thing, made by the
 * mobile-services choice that start-up stores in MobileServicesBridge. The HMS variant always comes
 * first; with no choice made yet, GMS is taken.
 */
public final class PlatformImpl {
    private PlatformImpl() {
    }

    public static boolean isHms() {
        return MobileServicesBridge.getServiceType() == MobileServiceType.HMS;
    }

    /** Returns what the chosen platform's factory builds. */
    @SuppressWarnings("unchecked")
    public static <T> T osMSBImplFactory(Function0 hms, Function0 gms) {
        return (T) (isHms() ? hms : gms).invoke();
    }

    /** Runs the chosen platform's action. */
    public static void osMSBImplMethod(Function0 hms, Function0 gms) {
        (isHms() ? hms : gms).invoke();
    }
}
