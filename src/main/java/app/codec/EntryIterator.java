/*
 * Walks a CompactMap's entries by index, building a new MapEntry view over the map at each index
 * the base CompactMapIterator visits.
 */
package app.codec;

import app.collect.CompactMapIterator;

public final class EntryIterator extends CompactMapIterator {
    public final CompactMap map;

    public EntryIterator(CompactMap map) {
        super(map);
        this.map = map;
    }

    @Override // app.collect.CompactMapIterator
    public final Object elementAt(int i) {
        return new MapEntry(this.map, i);
    }
}
