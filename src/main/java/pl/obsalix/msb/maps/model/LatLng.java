/*
 * Parcelable LatLng that holds either an HMS or a GMS LatLng and sends each operation through
 * PlatformImpl, passing the HMS branch first and the GMS branch second. Each branch casts the
 * inherited field l to its own library's type. The branch that runs must therefore match the type
 * given to the constructor, or the cast throws ClassCastException. Parcelling writes and reads in
 * that library's own format.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import platform.PlatformImpl;
import platform.PlatformWrapper;

public final class LatLng extends PlatformWrapper implements Parcelable {

    public LatLng(com.google.android.gms.maps.model.LatLng latLng) {
        super(latLng);
    }

    public LatLng(com.huawei.hms.maps.model.LatLng latLng) {
        super(latLng);
    }

    public final com.huawei.hms.maps.model.LatLng getHuaweiLatLng() {
        return (com.huawei.hms.maps.model.LatLng) l;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The bytes come from the library LatLng's own writeToParcel, so only the same library's
        // CREATOR can read them back; LatLngFromParcel does this for HMS.
        PlatformImpl.osMSBImplMethod(() -> {
            getHuaweiLatLng().writeToParcel(dest, flags);
            return Unit.INSTANCE;
        }, () -> {
            ((com.google.android.gms.maps.model.LatLng) l).writeToParcel(dest, flags);
            return Unit.INSTANCE;
        });
    }

    @Override
    public final boolean equals(Object other) {
        // instanceof also rejects null and guards the casts of other below.
        if (!(other instanceof LatLng)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so two wrappers are equal when their library LatLngs are.
        return ((Boolean) PlatformImpl.osMSBImplFactory(
            () -> Intrinsics.areEqual(getHuaweiLatLng(), ((LatLng) other).getHuaweiLatLng()),
            () -> Intrinsics.areEqual((com.google.android.gms.maps.model.LatLng) l,
                (com.google.android.gms.maps.model.LatLng) ((LatLng) other).l)
        )).booleanValue();
    }

    @Override
    public final int hashCode() {
        // Hashes the same object equals compares, so equal wrappers give equal hash codes.
        return ((Number) PlatformImpl.osMSBImplFactory(
            () -> getHuaweiLatLng().hashCode(),
            () -> ((com.google.android.gms.maps.model.LatLng) l).hashCode()
        )).intValue();
    }

    @Override
    public final String toString() {
        return (String) PlatformImpl.osMSBImplFactory(
            () -> getHuaweiLatLng().toString(),
            () -> ((com.google.android.gms.maps.model.LatLng) l).toString()
        );
    }

    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        @Override
        public final LatLng createFromParcel(Parcel parcel) {
            // Both factories only keep the parcel; it is read when one of them is invoked.
            return (LatLng) PlatformImpl.osMSBImplFactory(
                new LatLngFromParcel(parcel),
                new GmsLatLngFactory(parcel)
            );
        }

        @Override
        public final LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
