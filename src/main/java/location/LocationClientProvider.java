/*
 * Creates one LocationClient per provider by passing an HMS and a GMS client supplier, both
 * holding the same non-null Context, to PlatformImpl.osMSBImplFactory.
 */
package location;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import platform.PlatformImpl;

public final class LocationClientProvider {
    public final LocationClient locationClient;

    public LocationClientProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        locationClient = PlatformImpl.osMSBImplFactory(
                new HmsClientSupplier(context),
                new GmsClientSupplier(context)
        );
    }
}
