// Stand-in for Huawei Mobile Services Location Kit (com.huawei.hms:location). Called members only.
package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builder gathers location requests; build copies them, so later additions leave it unchanged.
 */
public final class LocationSettingsRequest {
    private final List<LocationRequest> requests;

    LocationSettingsRequest(List<LocationRequest> requests) {
        this.requests = requests;
    }

    public static final class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();

        public Builder addAllLocationRequests(Collection<LocationRequest> requests) {
            this.requests.addAll(requests);
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(requests));
        }
    }
}
