/*
 * Wraps a Google Play services VisibleRegion, unparcelled from the stored Parcel when invoke is
 * called, in this package's VisibleRegion.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GmsVisibleRegionFactory extends Lambda implements Function0 {
    public final Parcel parcel;

    public GmsVisibleRegionFactory(Parcel parcel) {
        super(0);
        this.parcel = parcel;
    }

    @Override
    public final Object invoke() {
        // The Parcel must sit at the start of a VisibleRegion record; reading moves its position
        // past that record.
        com.google.android.gms.maps.model.VisibleRegion region = com.google.android.gms.maps.model.VisibleRegion.CREATOR.createFromParcel(this.parcel);
        return new VisibleRegion(region);
    }
}
