/*
 * Supplies a new, empty HMS LocationSettingsRequest.Builder on every invoke; its INSTANCE is the
 * HMS option for an argument-less LocationSettingsBuilder.
 */
package location;

import com.huawei.hms.location.LocationSettingsRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class HmsBuilderSupplier extends Lambda<Object> implements Function0<Object> {
    public static final HmsBuilderSupplier INSTANCE = new HmsBuilderSupplier();

    public HmsBuilderSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new LocationSettingsRequest.Builder();
    }
}
