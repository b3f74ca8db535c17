/*
 * Unparcels a Huawei Mobile Services MapStyleOptions on invoke and returns it wrapped in this
 * package's MapStyleOptions, with generics typing the result.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HmsMapStyleOptionsFactory extends Lambda<MapStyleOptions> implements Function0<MapStyleOptions> {
    public final Parcel parcel;

    public HmsMapStyleOptionsFactory(Parcel parcel) {
        super(0);
        this.parcel = parcel;
    }

    @Override
    public final MapStyleOptions invoke() {
        // Nothing is read before this point, so the Parcel must still sit at this record's start
        // when invoke runs.
        com.huawei.hms.maps.model.MapStyleOptions options = com.huawei.hms.maps.model.MapStyleOptions.CREATOR.createFromParcel(this.parcel);
        return new MapStyleOptions(options);
    }
}
