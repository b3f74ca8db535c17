/*
 * Parcelable LatLngBounds that holds either an HMS or a GMS LatLngBounds and lets PlatformImpl
 * choose between an HMS branch and a GMS branch for parcelling. Each branch casts the inherited
 * field l to its own library's type. The object therefore has to come from the constructor
 * matching the chosen library, or ClassCastException follows.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Unit;

import platform.PlatformImpl;
import platform.PlatformWrapper;

public final class LatLngBounds extends PlatformWrapper implements Parcelable {

    public LatLngBounds(com.huawei.hms.maps.model.LatLngBounds bounds) {
        super(bounds);
    }

    public LatLngBounds(com.google.android.gms.maps.model.LatLngBounds bounds) {
        super(bounds);
    }

    public final com.huawei.hms.maps.model.LatLngBounds getHuaweiLatLngBounds() {
        return (com.huawei.hms.maps.model.LatLngBounds) l;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes in the library LatLngBounds' own format, which only the same library's CREATOR,
        // reached through the matching factory below, can read back.
        PlatformImpl.osMSBImplMethod(() -> {
            getHuaweiLatLngBounds().writeToParcel(parcel, flags);
            return Unit.INSTANCE;
        }, () -> {
            ((com.google.android.gms.maps.model.LatLngBounds) l).writeToParcel(parcel, flags);
            return Unit.INSTANCE;
        });
    }

    public static final Parcelable.Creator<LatLngBounds> CREATOR =
        new Parcelable.Creator<LatLngBounds>() {
            @Override
            public final LatLngBounds createFromParcel(Parcel parcel) {
                // The HMS factory is passed first and the GMS factory second, the same order
                // writeToParcel uses; each keeps the parcel and reads only when invoked.
                return (LatLngBounds) PlatformImpl.osMSBImplFactory(
                    new HmsLatLngBoundsFactory(parcel),
                    new GmsLatLngBoundsFactory(parcel)
                );
            }

            @Override
            public final LatLngBounds[] newArray(int size) {
                return new LatLngBounds[size];
            }
        };
}
