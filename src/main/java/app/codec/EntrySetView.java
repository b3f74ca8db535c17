/*
 * Presents a CompactMap's entries as a Set. Each lookup, iteration and removal first asks the map
 * for a delegate map; when there is one, the call goes to that map's entry set. Otherwise it works
 * directly on the map's table and its parallel entries, keys and values arrays. size and clear go
 * straight to the owning map.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzaez;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView extends AbstractSet {
    public final CompactMap owner;

    public EntrySetView(CompactMap map) {
        this.owner = map;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        this.owner.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        Map delegate = this.owner.delegateOrNull();
        if (delegate != null) {
            return delegate.entrySet().contains(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // An entry counts as contained only when its key is found and the value stored at that
            // index matches the entry's value under zzaez.zza; a known key with a different value
            // gives false.
            int h = this.owner.indexOf(entry.getKey());
            if (h != -1 && zzaez.zza(CompactMap.valueAt(this.owner, h), entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        CompactMap map = this.owner;
        Map delegate = map.delegateOrNull();
        return delegate != null ? delegate.entrySet().iterator() : new EntryIterator(map);
    }

    @Override // java.util.AbstractSet, java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        Map delegate = this.owner.delegateOrNull();
        if (delegate != null) {
            return delegate.entrySet().remove(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            CompactMap map = this.owner;
            // When needsAllocArrays reports true, none of the arrays is read and removal reports
            // false.
            if (map.needsAllocArrays()) {
                return false;
            }
            int mask = map.hashTableMask();
            Object key = entry.getKey();
            Object value = entry.getValue();
            Object table = this.owner.table;
            Objects.requireNonNull(table);
            int[] entries = this.owner.entries;
            Objects.requireNonNull(entries);
            Object[] keys = this.owner.keys;
            Objects.requireNonNull(keys);
            Object[] values = this.owner.values;
            Objects.requireNonNull(values);
            // Both the key and the value go to the lookup together with the mask and all four
            // structures; a -1 result leaves the map untouched.
            int index = com.google.android.play.core.appupdate.d_2.R(key, value, mask, table, entries, keys, values);
            if (index == -1) {
                return false;
            }
            // After a hit, moveLastEntry runs on the found index first, then size is decremented
            // and the modification count is bumped, keeping size equal to the number of live
            // entries.
            this.owner.moveLastEntry(index, mask);
            map.size--;
            this.owner.incrementModCount();
            return true;
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return this.owner.size();
    }
}
