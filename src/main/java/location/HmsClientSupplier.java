/*
 * Defers creating an HmsLocationClient for the captured Context until invoke, building a new one
 * per call; LocationClientProvider passes it as the HMS option.
 */
package location;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import hms.HmsLocationClient;

import kotlin.jvm.internal.Lambda;

public final class HmsClientSupplier extends Lambda implements Function0 {
    public final Context context;

    public HmsClientSupplier(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return new HmsLocationClient(this.context);
    }
}
