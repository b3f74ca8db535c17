/*
 * Walks a CompactMap's values, fetching the value at each index the base CompactMapIterator visits
 * through CompactMap.valueAt.
 */
package app.codec;

import app.collect.CompactMapIterator;

public final class ValueIterator extends CompactMapIterator {
    public final CompactMap map;

    public ValueIterator(CompactMap map) {
        super(map);
        this.map = map;
    }

    @Override // app.collect.CompactMapIterator
    public final Object elementAt(int i) {
        return CompactMap.valueAt(this.map, i);
    }
}
