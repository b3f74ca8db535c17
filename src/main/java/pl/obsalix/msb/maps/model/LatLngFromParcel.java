package pl.obsalix.msb.maps.model;

import android.os.Parcel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Holds the parcel until invoke. Reading then advances the parcel's position, so it must sit at
 * Huawei LatLng data.
 */
public final class LatLngFromParcel extends Lambda<LatLng> implements Function0<LatLng> {
    public final Parcel parcel;

    public LatLngFromParcel(Parcel parcel) {
        super(0);
        this.parcel = parcel;
    }

    @Override
    public final LatLng invoke() {
        com.huawei.hms.maps.model.LatLng latLng = com.huawei.hms.maps.model.LatLng.CREATOR.createFromParcel(
            parcel
        );
        return new LatLng(latLng);
    }
}
