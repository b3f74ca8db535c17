/*
 * Recreates a Google Play services PatternItem from the stored Parcel on invoke and hands back
 * this package's PatternItem wrapping it.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GmsPatternItemFactory extends Lambda implements Function0 {
    public final Parcel parcel;

    public GmsPatternItemFactory(Parcel parcel) {
        super(0);
        this.parcel = parcel;
    }

    @Override
    public final Object invoke() {
        // Each call consumes bytes from the Parcel and advances its position; a second call reads
        // whatever follows.
        com.google.android.gms.maps.model.PatternItem item = com.google.android.gms.maps.model.PatternItem.CREATOR.createFromParcel(this.parcel);
        return new PatternItem(item);
    }
}
