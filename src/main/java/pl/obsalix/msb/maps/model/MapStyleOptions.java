/*
 * Parcelable MapStyleOptions holding either an HMS or a GMS MapStyleOptions, with PlatformImpl
 * choosing an HMS branch or a GMS branch for parcelling. Each branch casts the inherited field l
 * to its library's type, so the chosen branch must match the constructor that was used. Otherwise
 * the cast throws ClassCastException.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Unit;

import platform.PlatformImpl;
import platform.PlatformWrapper;

public final class MapStyleOptions extends PlatformWrapper implements Parcelable {

    public MapStyleOptions(com.huawei.hms.maps.model.MapStyleOptions options) {
        super(options);
    }

    public MapStyleOptions(com.google.android.gms.maps.model.MapStyleOptions options) {
        super(options);
    }

    public final com.huawei.hms.maps.model.MapStyleOptions getHuaweiMapStyleOptions() {
        return (com.huawei.hms.maps.model.MapStyleOptions) l;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes with the library object's own writeToParcel, so the parcel can only be rebuilt by
        // that same library's factory in CREATOR.
        PlatformImpl.osMSBImplMethod(() -> {
            getHuaweiMapStyleOptions().writeToParcel(dest, flags);
            return Unit.INSTANCE;
        }, () -> {
            ((com.google.android.gms.maps.model.MapStyleOptions) l).writeToParcel(
                dest,
                flags
            );
            return Unit.INSTANCE;
        });
    }

    public static final Parcelable.Creator<MapStyleOptions> CREATOR =
        new Parcelable.Creator<MapStyleOptions>() {
            @Override
            public final MapStyleOptions createFromParcel(Parcel parcel) {
                // HMS factory first and GMS factory second, in step with writeToParcel; both only
                // keep the parcel until one is invoked.
                return (MapStyleOptions) PlatformImpl.osMSBImplFactory(new HmsMapStyleOptionsFactory(parcel),
                    new GmsMapStyleOptionsFactory(
                        parcel
                    ));
            }

            @Override
            public final MapStyleOptions[] newArray(int size) {
                return new MapStyleOptions[size];
            }
        };
}
