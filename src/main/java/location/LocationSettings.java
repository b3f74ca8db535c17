/*
 * Wraps a built settings request from either SDK, with a nested wrapper for the matching builder.
 * The add-request and build suppliers move a builder through its add and build steps and return
 * these wrappers.
 */
package location;

import com.huawei.hms.location.LocationSettingsRequest;

import platform.PlatformImpl;
import platform.PlatformWrapper;

// Holds either an HMS or a GMS settings request.
public final class LocationSettings extends PlatformWrapper {

    public LocationSettings(LocationSettingsRequest locationSettingsRequest) {
        super(locationSettingsRequest);
    }

    /**
     * Casts to the HMS request type, so calling this on a GMS-backed instance throws
     * ClassCastException.
     */
    public final LocationSettingsRequest getSettingsRequest() {
        return (LocationSettingsRequest) this.l;
    }

    public LocationSettings(com.google.android.gms.location.LocationSettingsRequest locationSettingsRequest) {
        super(locationSettingsRequest);
    }

    public static final class LocationSettingsBuilder extends PlatformWrapper {
        public LocationSettingsBuilder() {
            // The no-argument builder hands both empty-builder suppliers to
            // PlatformImpl.osMSBImplFactory and wraps the object it returns.
            super(
                    PlatformImpl.osMSBImplFactory(
                            HmsBuilderSupplier.INSTANCE,
                            GmsBuilderSupplier.INSTANCE
                    )
            );
        }

        public final LocationSettingsRequest.Builder getBuilder() {
            return (LocationSettingsRequest.Builder) this.l;
        }

        public LocationSettingsBuilder(LocationSettingsRequest.Builder builder) {
            super(builder);
        }

        public LocationSettingsBuilder(com.google.android.gms.location.LocationSettingsRequest.Builder builder) {
            super(builder);
        }
    }
}
