/*
 * Builds this package's LatLng from a Google Play services LatLng unparcelled on demand; nothing
 * is read from the Parcel until invoke is called.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GmsLatLngFactory extends Lambda implements Function0 {
    public final Parcel parcel;

    public GmsLatLngFactory(Parcel parcel) {
        // super(0) sets the Kotlin lambda arity to zero, matching Function0, whose invoke takes no
        // arguments.
        super(0);
        this.parcel = parcel;
    }

    @Override
    public final Object invoke() {
        com.google.android.gms.maps.model.LatLng latLng = com.google.android.gms.maps.model.LatLng.CREATOR.createFromParcel(this.parcel);
        return new LatLng(latLng);
    }
}
