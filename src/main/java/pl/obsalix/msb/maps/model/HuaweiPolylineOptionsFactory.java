package pl.obsalix.msb.maps.model;

import android.os.Parcelable;

import functions.NoArgFunction;

import lambdas.BaseLambda;

/**
 * Holds no state, so INSTANCE is shared. Each invoke returns a new, default Huawei
 * PolylineOptions.
 */
public final class HuaweiPolylineOptionsFactory extends BaseLambda implements NoArgFunction<Parcelable> {
    public static final HuaweiPolylineOptionsFactory INSTANCE = new HuaweiPolylineOptionsFactory();

    public HuaweiPolylineOptionsFactory() {
        super(0);
    }

    @Override
    public final Parcelable invoke() {
        return (Parcelable) new com.huawei.hms.maps.model.PolylineOptions();
    }
}
