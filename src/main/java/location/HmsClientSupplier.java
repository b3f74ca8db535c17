package location;

import android.content.Context;

import functions.Function0;

import hms.HmsLocationClient;

import lambda.Lambda;

public final class HmsClientSupplier extends Lambda implements Function0 {
    public final Context context;

    public HmsClientSupplier(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Builds a fresh HMS client on each call, reusing the context given at construction.
        return new HmsLocationClient(this.context);
    }
}
