/*
 * Reads an HMS VisibleRegion from the stored Parcel when invoke runs and wraps it in this
 * package's VisibleRegion, typed through the generic parameters.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HmsVisibleRegionFactory extends Lambda<VisibleRegion> implements Function0<VisibleRegion> {
    public final Parcel parcel;

    public HmsVisibleRegionFactory(Parcel parcel) {
        super(0);
        this.parcel = parcel;
    }

    @Override
    public final VisibleRegion invoke() {
        // The Parcel must be at the start of a VisibleRegion record; the read leaves its position
        // past that record.
        com.huawei.hms.maps.model.VisibleRegion region = com.huawei.hms.maps.model.VisibleRegion.CREATOR.createFromParcel(this.parcel);
        return new VisibleRegion(region);
    }
}
