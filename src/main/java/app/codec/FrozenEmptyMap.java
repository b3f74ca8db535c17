/*
 * Provides EMPTY, one shared instance wrapping an empty SmallArrayMap, with its flag b raised
 * during class initialisation.
 */
package app.codec;

import app.maps.SmallArrayMap;
import com.google.android.gms.internal.mlkit_entity_extraction.zzadm;

public final class FrozenEmptyMap extends zzadm {
    public static final FrozenEmptyMap EMPTY;

    static {
        SmallArrayMap arrayMap = new SmallArrayMap<>(0);
        FrozenEmptyMap frozenEmptyMap = new FrozenEmptyMap(arrayMap);
        // Raising b when it is already set throws IllegalStateException, so the flag is set
        // exactly once.
        if (frozenEmptyMap.b) {
            throw new IllegalStateException("Already frozen");
        }
        frozenEmptyMap.b = true;
        EMPTY = frozenEmptyMap;
    }

    public FrozenEmptyMap(SmallArrayMap arrayMap) {
        super(arrayMap);
    }
}
