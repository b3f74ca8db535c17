/*
 * Lazily turns an HMS MarkerOptions read from the stored Parcel into this package's MarkerOptions;
 * the typed invoke spares callers a cast.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HmsMarkerOptionsFactory extends Lambda<MarkerOptions> implements Function0<MarkerOptions> {
    public final Parcel parcel;

    public HmsMarkerOptionsFactory(Parcel parcel) {
        super(0);
        this.parcel = parcel;
    }

    @Override
    public final MarkerOptions invoke() {
        // Reading advances the Parcel, so a second invoke would consume the following bytes
        // instead of this marker.
        com.huawei.hms.maps.model.MarkerOptions options = com.huawei.hms.maps.model.MarkerOptions.CREATOR.createFromParcel(this.parcel);
        return new MarkerOptions(options);
    }
}
