/*
 * Unparcels a Google Play services MarkerOptions through its CREATOR when invoke runs and returns
 * it wrapped in this package's MarkerOptions type.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GmsMarkerOptionsFromParcel extends Lambda implements Function0 {
    public final Parcel parcel;

    public GmsMarkerOptionsFromParcel(Parcel parcel) {
        super(0);
        // The Parcel is kept by reference, not read here, so its position must not move before
        // invoke is called.
        this.parcel = parcel;
    }

    @Override
    public final Object invoke() {
        com.google.android.gms.maps.model.MarkerOptions options = com.google.android.gms.maps.model.MarkerOptions.CREATOR.createFromParcel(this.parcel);
        return new MarkerOptions(options);
    }
}
