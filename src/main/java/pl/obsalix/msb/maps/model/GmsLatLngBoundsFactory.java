/*
 * Reads a Google Play services LatLngBounds from the held Parcel through its CREATOR and wraps it
 * in this package's LatLngBounds, but only when invoke runs.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GmsLatLngBoundsFactory extends Lambda implements Function0 {
    public final Parcel parcel;

    public GmsLatLngBoundsFactory(Parcel parcel) {
        super(0);
        this.parcel = parcel;
    }

    @Override
    public final Object invoke() {
        // Parcel reads advance its position, so calling invoke twice would read the next record,
        // not this one again.
        com.google.android.gms.maps.model.LatLngBounds bounds = com.google.android.gms.maps.model.LatLngBounds.CREATOR.createFromParcel(this.parcel);
        return new LatLngBounds(bounds);
    }
}
