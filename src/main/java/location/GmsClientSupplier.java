/*
 * Defers creating a GmsLocationClient for the captured Context until invoke, building a new client
 * on each call; LocationClientProvider passes it as the GMS option.
 */
package location;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import gms.GmsLocationClient;

import kotlin.jvm.internal.Lambda;

public final class GmsClientSupplier extends Lambda implements Function0 {
    public final Context context;

    public GmsClientSupplier(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return new GmsLocationClient(this.context);
    }
}
