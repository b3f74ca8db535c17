/*
 * Stateless Kotlin function of arity 0 that returns a new GMS PolylineOptions on each invoke;
 * PolylineOptions' no-argument constructor passes INSTANCE as its GMS branch.
 */
package pl.obsalix.msb.maps.model;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class GmsPolylineOptionsFactory extends Lambda implements Function0 {
    public static final GmsPolylineOptionsFactory INSTANCE = new GmsPolylineOptionsFactory();

    public GmsPolylineOptionsFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new com.google.android.gms.maps.model.PolylineOptions();
    }
}
