/*
 * Same role as the Play services variant, for Huawei Mobile Services: invoke unparcels an HMS
 * LatLngBounds and returns it wrapped, typed as LatLngBounds.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HmsLatLngBoundsFactory extends Lambda<LatLngBounds> implements Function0<LatLngBounds> {
    public final Parcel parcel;

    public HmsLatLngBoundsFactory(Parcel parcel) {
        super(0);
        this.parcel = parcel;
    }

    @Override
    public final LatLngBounds invoke() {
        // The HMS CREATOR reads from the Parcel's current position and advances it, so repeat
        // calls read further data.
        com.huawei.hms.maps.model.LatLngBounds bounds = com.huawei.hms.maps.model.LatLngBounds.CREATOR.createFromParcel(this.parcel);
        return new LatLngBounds(bounds);
    }
}
