/*
 * Rebuilds a Huawei Mobile Services PatternItem from the Parcel when invoke is called and returns
 * this package's PatternItem around it.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HmsPatternItemFactory extends Lambda<PatternItem> implements Function0<PatternItem> {
    public final Parcel parcel;

    public HmsPatternItemFactory(Parcel parcel) {
        super(0);
        // The Parcel is only referenced here; its position must not move before invoke reads the
        // pattern item.
        this.parcel = parcel;
    }

    @Override
    public final PatternItem invoke() {
        com.huawei.hms.maps.model.PatternItem item = com.huawei.hms.maps.model.PatternItem.CREATOR.createFromParcel(this.parcel);
        return new PatternItem(item);
    }
}
