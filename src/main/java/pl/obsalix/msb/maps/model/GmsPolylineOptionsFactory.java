package pl.obsalix.msb.maps.model;

import functions.NoArgFunction;

import lambdas.BaseLambda;

/**
 * Holds no state, so INSTANCE is shared. Each invoke returns a new, default Google PolylineOptions
 * as Object.
 */
public final class GmsPolylineOptionsFactory extends BaseLambda implements NoArgFunction {
    public static final GmsPolylineOptionsFactory INSTANCE = new GmsPolylineOptionsFactory();

    public GmsPolylineOptionsFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new com.google.android.gms.maps.model.PolylineOptions();
    }
}
