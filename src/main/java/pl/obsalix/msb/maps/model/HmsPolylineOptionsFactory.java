/*
 * Deferred unparcelling of a Huawei Mobile Services PolylineOptions, wrapped in this package's
 * PolylineOptions and returned with its concrete type by invoke.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HmsPolylineOptionsFactory extends Lambda<PolylineOptions> implements Function0<PolylineOptions> {
    public final Parcel parcel;

    public HmsPolylineOptionsFactory(Parcel parcel) {
        super(0);
        this.parcel = parcel;
    }

    @Override
    public final PolylineOptions invoke() {
        // Each call reads from the Parcel's current position and advances it, so invoke suits one
        // use per record.
        com.huawei.hms.maps.model.PolylineOptions options = com.huawei.hms.maps.model.PolylineOptions.CREATOR.createFromParcel(this.parcel);
        return new PolylineOptions(options);
    }
}
