/*
 * Adds request configs to an HMS settings builder, the counterpart of the GMS request adder.
 * Invoke takes the HMS builder from the wrapper, converts every config with toHmsRequest and adds
 * them in iteration order. It returns a new LocationSettingsBuilder around the builder that
 * addAllLocationRequests returns.
 */
package location;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.huawei.hms.location.LocationSettingsRequest;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Lambda;

public final class HmsAddRequests extends Lambda<LocationSettings.LocationSettingsBuilder> implements Function0<LocationSettings.LocationSettingsBuilder> {
    public final LocationSettings.LocationSettingsBuilder builder;
    public final Collection<LocationRequestConfig> requests;

    public HmsAddRequests(LocationSettings.LocationSettingsBuilder builder, Collection<LocationRequestConfig> collection) {
        super(0);
        this.builder = builder;
        this.requests = collection;
    }

    @Override
    public final LocationSettings.LocationSettingsBuilder invoke() {
        // getBuilder casts the wrapped object to the HMS builder type, so a wrapper holding a GMS
        // builder throws ClassCastException here.
        LocationSettingsRequest.Builder builder = this.builder.getBuilder();
        Iterable<LocationRequestConfig> iterable = this.requests;
        ArrayList hmsRequests = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (LocationRequestConfig config : iterable) {
            hmsRequests.add(config.toHmsRequest());
        }
        LocationSettingsRequest.Builder addAllLocationRequests = builder.addAllLocationRequests(hmsRequests);
        // Throws if the SDK call returned null; the message text only names the checked
        // expression.
        Intrinsics.checkNotNullExpressionValue(addAllLocationRequests, "getHInstance().addAllLoc…uests.map { it.toHMS() })");
        return new LocationSettings.LocationSettingsBuilder(addAllLocationRequests);
    }
}
