/*
 * Parcelable PolylineOptions that either builds an empty library PolylineOptions or wraps one
 * passed in, for HMS or GMS. PlatformImpl picks between an HMS branch and a GMS branch for
 * creation, parcelling and reading back. Each branch casts the inherited field l to its library's
 * type, so the branch taken must match the object held, or ClassCastException follows.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Unit;

import platform.PlatformImpl;
import platform.PlatformWrapper;

public final class PolylineOptions extends PlatformWrapper implements Parcelable {
    public PolylineOptions() {
        // The singleton factories supply a fresh empty options object, HMS first and GMS second;
        // the result goes up as a plain Object.
        super((Object) PlatformImpl.osMSBImplFactory(
            HuaweiPolylineOptionsFactory.INSTANCE,
            GmsPolylineOptionsFactory.INSTANCE
        ));
    }

    public PolylineOptions(com.huawei.hms.maps.model.PolylineOptions options) {
        super(options);
    }

    public PolylineOptions(com.google.android.gms.maps.model.PolylineOptions options) {
        super(options);
    }

    public final com.huawei.hms.maps.model.PolylineOptions getHuaweiPolylineOptions() {
        return (com.huawei.hms.maps.model.PolylineOptions) l;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes in the library PolylineOptions' own format, which only the same library's factory
        // in CREATOR can read back.
        PlatformImpl.osMSBImplMethod(() -> {
            getHuaweiPolylineOptions().writeToParcel(parcel, flags);
            return Unit.INSTANCE;
        }, () -> {
            ((com.google.android.gms.maps.model.PolylineOptions) l).writeToParcel(
                parcel,
                flags
            );
            return Unit.INSTANCE;
        });
    }

    public static final Parcelable.Creator<PolylineOptions> CREATOR =
        new Parcelable.Creator<PolylineOptions>() {
            @Override
            public final PolylineOptions createFromParcel(Parcel parcel) {
                // Same HMS-then-GMS order as writeToParcel; each factory keeps the parcel and
                // reads from it only when invoked.
                return (PolylineOptions) PlatformImpl.osMSBImplFactory(
                    new HmsPolylineOptionsFactory(parcel),
                    new GmsPolylineOptionsFromParcel(parcel)
                );
            }

            @Override
            public final PolylineOptions[] newArray(int size) {
                return new PolylineOptions[size];
            }
        };
}
