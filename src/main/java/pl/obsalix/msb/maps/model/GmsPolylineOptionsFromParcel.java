/*
 * Lazily unparcels a Google Play services PolylineOptions and wraps it in this package's
 * PolylineOptions; the Parcel is only read inside invoke.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GmsPolylineOptionsFromParcel extends Lambda implements Function0 {
    public final Parcel parcel;

    public GmsPolylineOptionsFromParcel(Parcel parcel) {
        super(0);
        this.parcel = parcel;
    }

    @Override
    public final Object invoke() {
        // Reading advances the Parcel's position, so invoke is meant to run once per stored
        // record.
        com.google.android.gms.maps.model.PolylineOptions options = com.google.android.gms.maps.model.PolylineOptions.CREATOR.createFromParcel(this.parcel);
        return new PolylineOptions(options);
    }
}
