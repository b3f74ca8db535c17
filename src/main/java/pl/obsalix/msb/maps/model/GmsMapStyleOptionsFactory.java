/*
 * Defers unparcelling a Google Play services MapStyleOptions until invoke, then returns it wrapped
 * in this package's MapStyleOptions.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GmsMapStyleOptionsFactory extends Lambda implements Function0 {
    public final Parcel parcel;

    public GmsMapStyleOptionsFactory(Parcel parcel) {
        super(0);
        this.parcel = parcel;
    }

    @Override
    public final Object invoke() {
        // The read starts at the Parcel's current data position, so the caller must leave it at
        // the start of this record.
        com.google.android.gms.maps.model.MapStyleOptions options = com.google.android.gms.maps.model.MapStyleOptions.CREATOR.createFromParcel(this.parcel);
        return new MapStyleOptions(options);
    }
}
