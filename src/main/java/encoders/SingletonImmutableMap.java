/*
 * Keeps keys and values interleaved in one array, each key at an even slot with its value right
 * after, and size counts pairs. Lookup answers only for a single pair, while the values and keys
 * views are ImmutableArraySlice objects over the same array at offsets 1 and 0.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzai;
import com.google.android.gms.internal.mlkit_common.zzao;
import com.google.android.gms.internal.mlkit_common.zzap;

import java.util.Objects;

public final class SingletonImmutableMap extends zzao {
    public static final int EMPTY_SIZE;
    public final transient Object[] elements;
    public final transient int size;

    static {
        EMPTY_SIZE = 0;
        new SingletonImmutableMap(new Object[0], 0);
    }

    public SingletonImmutableMap(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final Object get(Object key) {
        Object found;
        Object[] elements = this.elements;
        int size = this.size;
        // Only a map holding exactly one entry can answer a lookup.
        if (key == null || size != 1) {
            found = null;
        } else {
            found = elements[0];
            Objects.requireNonNull(found);
            if (found.equals(key)) {
                found = elements[1];
                Objects.requireNonNull(found);
            } else {
                found = null;
            }
        }
        if (found == null) {
            return null;
        }
        return found;
    }

    @Override
    public final zzai a() {
        // Offset 1 picks the odd slots, the values.
        return new ImmutableArraySlice(this.elements, 1, this.size);
    }

    @Override
    public final zzap b() {
        return new com.google.android.gms.internal.mlkit_common.c_2(this, this.elements, this.size);
    }

    @Override
    public final zzap c() {
        // Offset 0 picks the even slots, the keys.
        return new com.google.android.gms.internal.mlkit_common.d_2(this, new ImmutableArraySlice(this.elements, 0, this.size));
    }

    @Override
    public final int size() {
        return this.size;
    }
}
