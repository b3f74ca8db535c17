/*
 * Holds settings for one location request that are not tied to a platform, turned into a GMS or
 * HMS LocationRequest on demand. A null priority or update count leaves that SDK's default in
 * place.
 */
package location;

import com.google.android.gms.location.LocationRequest;

public final class LocationRequestConfig {
    /**
     * 1000 * 60 * 60 = 3,600,000 ms, which fits in int arithmetic without overflow.
     */
    public long intervalMillis = 1000 * 60 * 60; // 1 hour interval
    public Integer priority;
    public Integer numUpdates;

    public final LocationRequest toGmsRequest() {
        // The GMS builder takes the interval in its constructor, while the HMS request below sets
        // it after priority and update count.
        LocationRequest.Builder builder = new LocationRequest.Builder(intervalMillis);
        Integer priority = this.priority;
        if (priority != null) {
            builder.setPriority(priority.intValue());
        }
        Integer numUpdates = this.numUpdates;
        if (numUpdates != null) {
            builder.setMaxUpdates(numUpdates.intValue());
        }
        return builder.build();
    }

    public final com.huawei.hms.location.LocationRequest toHmsRequest() {
        com.huawei.hms.location.LocationRequest request = new com.huawei.hms.location.LocationRequest();
        Integer priority = this.priority;
        if (priority != null) {
            request.setPriority(priority.intValue());
        }
        Integer numUpdates = this.numUpdates;
        if (numUpdates != null) {
            request.setNumUpdates(numUpdates.intValue());
        }
        request.setInterval(intervalMillis);
        return request;
    }
}
