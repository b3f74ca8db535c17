/*
 * Stateless Kotlin function of arity 0 that returns a new GMS MarkerOptions on each invoke;
 * MarkerOptions' no-argument constructor passes INSTANCE as its GMS branch.
 */
package pl.obsalix.msb.maps.model;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class GmsMarkerOptionsFactory extends Lambda implements Function0 {
    public static final GmsMarkerOptionsFactory INSTANCE = new GmsMarkerOptionsFactory();

    public GmsMarkerOptionsFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new com.google.android.gms.maps.model.MarkerOptions();
    }
}
