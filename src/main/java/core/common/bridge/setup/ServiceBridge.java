package core.common.bridge.setup;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import mobileservices.MobileServiceType;
import mobileservices.MobileServicesBridge;

/**
 * The mobile-services bridge set-up for a screen started without the app's own start-up (the
 * tracker's demo): it chooses GMS, or HMS when Google Play services are missing and Huawei's are
 * there, unless start-up has chosen already.
 */
public enum ServiceBridge {
    INSTANCE;

    public void init(Activity activity) {
        if (MobileServicesBridge.getServiceType() != null) {
            return;
        }
        int gms = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        boolean gmsMissing = gms == ConnectionResult.SERVICE_MISSING || gms == ConnectionResult.SERVICE_INVALID;
        MobileServicesBridge.serviceType = gmsMissing && MobileServicesBridge.isHmsAvailable(MobileServicesBridge.hmsAvailability(activity))
                ? MobileServiceType.HMS : MobileServiceType.GMS;
    }
}
