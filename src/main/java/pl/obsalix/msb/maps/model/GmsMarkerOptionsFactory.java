package pl.obsalix.msb.maps.model;

import functions.NoArgFunction;

import lambdas.BaseLambda;

/**
 * Holds no state, so INSTANCE is shared. Each invoke returns a new, default Google MarkerOptions,
 * typed only as Object.
 */
public final class GmsMarkerOptionsFactory extends BaseLambda implements NoArgFunction {
    public static final GmsMarkerOptionsFactory INSTANCE = new GmsMarkerOptionsFactory();

    public GmsMarkerOptionsFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new com.google.android.gms.maps.model.MarkerOptions();
    }
}
