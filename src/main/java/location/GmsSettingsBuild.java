/*
 * Builds the GMS request held by a settings-builder wrapper when invoked and wraps the result in a
 * LocationSettings.
 */
package location;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.location.LocationSettingsRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class GmsSettingsBuild extends Lambda implements Function0 {
    public final LocationSettings.LocationSettingsBuilder builder;

    public GmsSettingsBuild(LocationSettings.LocationSettingsBuilder builder) {
        super(0);
        this.builder = builder;
    }

    @Override
    public final Object invoke() {
        // Casts the wrapped object to the GMS builder type, so an HMS builder here throws
        // ClassCastException.
        LocationSettingsRequest build = ((LocationSettingsRequest.Builder) builder.l).build();
        Intrinsics.checkNotNullExpressionValue(build, "getGInstance().build()");
        return new LocationSettings(build);
    }
}
