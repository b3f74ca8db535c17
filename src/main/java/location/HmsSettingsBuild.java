/*
 * Builds the HMS request held by a settings-builder wrapper when invoked and returns it wrapped in
 * a LocationSettings.
 */
package location;

import kotlin.jvm.internal.Intrinsics;

import com.huawei.hms.location.LocationSettingsRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class HmsSettingsBuild extends Lambda<LocationSettings> implements Function0<LocationSettings> {
    public final LocationSettings.LocationSettingsBuilder builder;

    public HmsSettingsBuild(LocationSettings.LocationSettingsBuilder builder) {
        super(0);
        this.builder = builder;
    }

    @Override
    public final LocationSettings invoke() {
        // The cast in getBuilder makes a GMS builder throw ClassCastException here, and a null
        // build result throws on the next line.
        LocationSettingsRequest build = builder.getBuilder().build();
        Intrinsics.checkNotNullExpressionValue(build, "getHInstance().build()");
        return new LocationSettings(build);
    }
}
