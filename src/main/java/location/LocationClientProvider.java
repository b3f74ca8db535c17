package location;

import android.content.Context;

import checks.Intrinsics;

import platform.ClientFactory;

public final class LocationClientProvider {
    public final LocationClient locationClient;

    public LocationClientProvider(Context context) {
        // Rejects a null context before either supplier captures it.
        Intrinsics.checkNotNullParameter(context, "context");
        locationClient = ClientFactory.createPair(
                new GmsClientSupplier(context),
                new HmsClientSupplier(context)
        );
    }
}
