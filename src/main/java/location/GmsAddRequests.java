/*
 * Adds a collection of request configs to a GMS settings builder as a deferred Function0. Invoke
 * reads the GMS builder inside the given wrapper, converts each config with toGmsRequest and adds
 * them all. It then returns a new LocationSettingsBuilder around the builder that the call
 * returns.
 */
package location;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Lambda;

public final class GmsAddRequests extends Lambda implements Function0 {
    public final LocationSettings.LocationSettingsBuilder builder;
    public final Collection<LocationRequestConfig> requests;

    public GmsAddRequests(LocationSettings.LocationSettingsBuilder builder, Collection<LocationRequestConfig> collection) {
        super(0);
        this.builder = builder;
        this.requests = collection;
    }

    @Override
    public final Object invoke() {
        // The wrapped object is cast to the GMS builder type, so a wrapper holding an HMS builder
        // fails here with ClassCastException.
        LocationSettingsRequest.Builder builder = (LocationSettingsRequest.Builder) this.builder.l;
        Iterable<LocationRequestConfig> iterable = this.requests;
        // Presized to the collection's size; an empty collection adds nothing but still yields a
        // new wrapper.
        ArrayList<LocationRequest> gmsRequests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (LocationRequestConfig config : iterable) {
            gmsRequests.add(config.toGmsRequest());
        }
        LocationSettingsRequest.Builder addAllLocationRequests = builder.addAllLocationRequests(gmsRequests);
        Intrinsics.checkNotNullExpressionValue(addAllLocationRequests, "getGInstance().addAllLoc…uests.map { it.toGMS() })");
        return new LocationSettings.LocationSettingsBuilder(addAllLocationRequests);
    }
}
