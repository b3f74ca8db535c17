package location;

import checks.Intrinsics;

import com.huawei.hms.location.LocationSettingsRequest;

import functions.Function0;

import lambda.Lambda;

public final class HmsSettingsBuild extends Lambda implements Function0<LocationSettings> {
    public final LocationSettings.LocationSettingsBuilder builder;

    public HmsSettingsBuild(LocationSettings.LocationSettingsBuilder builder) {
        super(0);
        this.builder = builder;
    }

    @Override
    public final LocationSettings invoke() {
        LocationSettings.LocationSettingsBuilder settingsBuilder = this.builder;
        // The wrapper must hold an HMS builder; the built request is checked for null before it is
        // wrapped.
        LocationSettingsRequest build = settingsBuilder.getBuilder().build();
        Intrinsics.checkNotNullExpressionValue(build, "getHInstance().build()");
        return new LocationSettings(build);
    }
}
