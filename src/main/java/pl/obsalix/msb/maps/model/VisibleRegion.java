/*
 * Parcelable VisibleRegion that holds either an HMS or a GMS VisibleRegion, with PlatformImpl
 * choosing an HMS branch or a GMS branch for parcelling. Each branch casts the inherited field l
 * to its library's type. The constructor used must therefore match the branch chosen, or the cast
 * throws ClassCastException.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Unit;

import platform.PlatformImpl;
import platform.PlatformWrapper;

public final class VisibleRegion extends PlatformWrapper implements Parcelable {

    public VisibleRegion(com.huawei.hms.maps.model.VisibleRegion region) {
        super(region);
    }

    public VisibleRegion(com.google.android.gms.maps.model.VisibleRegion region) {
        super(region);
    }

    public final com.huawei.hms.maps.model.VisibleRegion getHuaweiVisibleRegion() {
        return (com.huawei.hms.maps.model.VisibleRegion) l;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes with the library VisibleRegion's own writeToParcel, so only the same library's
        // factory in CREATOR can read the parcel back.
        PlatformImpl.osMSBImplMethod(
            () -> {
                getHuaweiVisibleRegion().writeToParcel(parcel, flags);
                return Unit.INSTANCE;
            },
            () -> {
                ((com.google.android.gms.maps.model.VisibleRegion) l).writeToParcel(parcel, flags);
                return Unit.INSTANCE;
            }
        );
    }

    public static final Parcelable.Creator<VisibleRegion> CREATOR =
        new Parcelable.Creator<VisibleRegion>() {
            @Override
            public final VisibleRegion createFromParcel(Parcel parcel) {
                // HMS factory first and GMS factory second, mirroring writeToParcel; each keeps
                // the parcel and reads it only when invoked.
                return (VisibleRegion) PlatformImpl.osMSBImplFactory(
                    new HmsVisibleRegionFactory(parcel),
                    new GmsVisibleRegionFactory(parcel)
                );
            }

            @Override
            public final VisibleRegion[] newArray(int size) {
                return new VisibleRegion[size];
            }
        };
}
