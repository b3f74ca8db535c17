/*
 * Stateless Kotlin function of arity 0 that builds a new HMS PolylineOptions on each invoke and
 * returns it typed as Parcelable; PolylineOptions' no-argument constructor passes INSTANCE as its
 * HMS branch.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcelable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class HuaweiPolylineOptionsFactory extends Lambda<Parcelable> implements Function0<Parcelable> {
    public static final HuaweiPolylineOptionsFactory INSTANCE = new HuaweiPolylineOptionsFactory();

    public HuaweiPolylineOptionsFactory() {
        super(0);
    }

    @Override
    public final Parcelable invoke() {
        return (Parcelable) new com.huawei.hms.maps.model.PolylineOptions();
    }
}
