/*
 * Wraps an entry iterator so that an entry whose value is a zzbgm comes back inside a new
 * LazyFieldEntry, while other entries pass through unchanged; hasNext and remove go straight to
 * the wrapped iterator.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzbgm;

import java.util.Iterator;
import java.util.Map;

public final class EntryWrapIterator implements Iterator {
    public final Iterator delegate;

    public EntryWrapIterator(Iterator it) {
        this.delegate = it;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        Map.Entry entry = (Map.Entry) this.delegate.next();
        return entry.getValue() instanceof zzbgm ? new LazyFieldEntry(entry) : entry;
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.delegate.remove();
    }
}
