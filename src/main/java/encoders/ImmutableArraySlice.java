/*
 * Presents every other slot of a shared array as a list of fixed length, starting at a chosen
 * offset, so an array of alternating pairs can be read as just its even or just its odd slots
 * without copying it.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzab;
import com.google.android.gms.internal.mlkit_common.zzam;

import java.util.Objects;

public final class ImmutableArraySlice extends zzam {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ImmutableArraySlice(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        zzab.zza(index, this.length, "index");
        // Reads every second array slot, starting at the offset.
        Object element = this.elements[index + index + this.offset];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
