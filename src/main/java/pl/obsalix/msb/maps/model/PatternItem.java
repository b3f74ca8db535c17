/*
 * Parcelable PatternItem that holds either an HMS or a GMS PatternItem and lets PlatformImpl
 * choose an HMS branch or a GMS branch for parcelling. Each branch casts the inherited field l to
 * its library's type, so the object must match the chosen branch or ClassCastException follows. It
 * also declares GImpl, a GMS PatternItem subclass whose equality, hashing and text all rest on the
 * shared Companion object, not on the item's fields.
 */
package pl.obsalix.msb.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import platform.PlatformImpl;
import platform.PlatformWrapper;

public final class PatternItem extends PlatformWrapper implements Parcelable {

    /**
     * Single shared instance; GImpl's equals, toString and identity checks all refer to it.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {}

    /**
     * Inner, not static, so a GImpl can only be created with an enclosing PatternItem instance.
     */
    public final class GImpl extends com.google.android.gms.maps.model.PatternItem {
        @Override
        public final boolean equals(Object other) {
            // Compares the other object with this instance or with Companion, not with this item's fields.
            return this == other || Intrinsics.areEqual(PatternItem.Companion, other);
        }

        @Override
        public final int hashCode() {
            // Every GImpl returns the same hash, 0, so hashed collections put them all in one
            // bucket and tell them apart only through equals.
            return 0;
        }

        @Override
        public final String toString() {
            // Uses Companion's text, so every GImpl prints the same string whatever its contents.
            return PatternItem.Companion.toString();
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // Only calls super, so a GImpl is parcelled exactly as its GMS base class.
            super.writeToParcel(dest, flags);
        }

        protected GImpl() {
            // The protected constructor limits creation to this package and subclasses.
            super(0, null);
        }
    }

    public PatternItem(com.huawei.hms.maps.model.PatternItem item) {
        super(item);
    }

    public PatternItem(com.google.android.gms.maps.model.PatternItem item) {
        super(item);
    }

    public final com.huawei.hms.maps.model.PatternItem getHuaweiPatternItem() {
        return (com.huawei.hms.maps.model.PatternItem) l;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Uses PlatformWrapper's toString instead of a per-library branch as LatLng does.
        return super.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes with the library PatternItem's own writeToParcel; only the matching factory in
        // CREATOR can read the result back.
        PlatformImpl.osMSBImplMethod(() -> {
            getHuaweiPatternItem().writeToParcel(dest, flags);
            return Unit.INSTANCE;
        }, () -> {
            ((com.google.android.gms.maps.model.PatternItem) l).writeToParcel(
                dest,
                flags
            );
            return Unit.INSTANCE;
        });
    }

    public static final Parcelable.Creator<PatternItem> CREATOR =
        new Parcelable.Creator<PatternItem>() {
            @Override
            public final PatternItem createFromParcel(Parcel parcel) {
                // HMS factory first and GMS factory second, as in writeToParcel; each keeps the
                // parcel and reads only when invoked.
                return (PatternItem) PlatformImpl.osMSBImplFactory(
                    new HmsPatternItemFactory(parcel),
                    new GmsPatternItemFactory(parcel)
                );
            }

            @Override
            public final PatternItem[] newArray(int size) {
                return new PatternItem[size];
            }
        };
}
