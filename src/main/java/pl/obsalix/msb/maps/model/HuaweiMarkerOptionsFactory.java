/*
 * Stateless Kotlin function of arity 0 that builds a new HMS MarkerOptions on each invoke and
 * returns it typed as Parcelable; MarkerOptions' no-argument constructor passes INSTANCE as its
 * HMS branch.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcelable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class HuaweiMarkerOptionsFactory extends Lambda<Parcelable> implements Function0<Parcelable> {
    public static final HuaweiMarkerOptionsFactory INSTANCE = new HuaweiMarkerOptionsFactory();

    public HuaweiMarkerOptionsFactory() {
        super(0);
    }

    @Override
    public final Parcelable invoke() {
        return (Parcelable) new com.huawei.hms.maps.model.MarkerOptions();
    }
}
