/*
 * Parcelable MarkerOptions that either builds an empty library MarkerOptions or wraps one passed
 * in, for HMS or GMS. PlatformImpl picks between an HMS branch and a GMS branch for creation,
 * parcelling and reading back. Each branch casts the inherited field l to its library's type, so
 * the branch taken must match the object held, or ClassCastException follows.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Unit;

import platform.PlatformImpl;
import platform.PlatformWrapper;

public final class MarkerOptions extends PlatformWrapper implements Parcelable {
    public MarkerOptions() {
        // The singleton factories supply a fresh empty options object, HMS first and GMS second;
        // the result goes up as a plain Object.
        super((Object) PlatformImpl.osMSBImplFactory(
            HuaweiMarkerOptionsFactory.INSTANCE,
            GmsMarkerOptionsFactory.INSTANCE
        ));
    }

    public MarkerOptions(com.google.android.gms.maps.model.MarkerOptions options) {
        super(options);
    }

    public MarkerOptions(com.huawei.hms.maps.model.MarkerOptions options) {
        super(options);
    }

    public final com.huawei.hms.maps.model.MarkerOptions getHuaweiMarkerOptions() {
        return (com.huawei.hms.maps.model.MarkerOptions) l;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes in the library MarkerOptions' own format, readable only by the same library's
        // factory in CREATOR.
        PlatformImpl.osMSBImplMethod(
            () -> {
                getHuaweiMarkerOptions().writeToParcel(parcel, flags);
                return Unit.INSTANCE;
            },
            () -> {
                ((com.google.android.gms.maps.model.MarkerOptions) l).writeToParcel(parcel, flags);
                return Unit.INSTANCE;
            }
        );
    }

    public static final Parcelable.Creator<MarkerOptions> CREATOR =
        new Parcelable.Creator<MarkerOptions>() {
            @Override
            public final MarkerOptions createFromParcel(Parcel parcel) {
                // Same HMS-then-GMS order as writeToParcel; each factory keeps the parcel and
                // reads from it only when invoked.
                return (MarkerOptions) PlatformImpl.osMSBImplFactory(
                    new HmsMarkerOptionsFactory(parcel),
                    new GmsMarkerOptionsFromParcel(parcel)
                );
            }

            @Override
            public final MarkerOptions[] newArray(int size) {
                return new MarkerOptions[size];
            }
        };
}
