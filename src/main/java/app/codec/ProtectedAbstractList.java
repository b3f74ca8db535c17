/*
 * Base list that can be switched from writable to read-only. Each mutating method overridden here
 * calls ensureMutable before delegating to AbstractList, and once zzb has cleared the flag that
 * call throws UnsupportedOperationException. zzc reports the flag. equals and hashCode walk
 * elements by index through get, so subclasses supply get and size, plus the storage-level add,
 * set and remove.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzbge;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public abstract class ProtectedAbstractList extends AbstractList implements zzbge {
    /**
     * Starts true, and nothing in this class sets it back once zzb clears it, so freezing is
     * one-way.
     */
    public boolean mutable = true;

    @Override // java.util.AbstractList, java.util.List
    public void add(int i, Object obj) {
        ensureMutable();
        super.add(i, obj);
    }

    @Override // java.util.AbstractList, java.util.List
    public boolean addAll(int i, Collection collection) {
        ensureMutable();
        return super.addAll(i, collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean addAll(Collection collection) {
        ensureMutable();
        return super.addAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean add(Object obj) {
        ensureMutable();
        return super.add(obj);
    }

    @Override // java.util.AbstractList, java.util.List
    public void clear() {
        ensureMutable();
        super.clear();
    }

    @Override // java.util.AbstractList, java.util.List
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        // A RandomAccess argument is compared by size and then element by element; any other list
        // falls back to AbstractList's iterator-based comparison. Elements must be non-null
        // because equals is called on each one. For example, [1, 2] against [1, 3] stops at index
        // 1.
        if (!(obj instanceof RandomAccess)) {
            return super.equals(obj);
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (!get(i).equals(list.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractList, java.util.List
    public int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // Uses the List.hashCode formula with multiplier 31, e.g. [1, 2] gives (1*31+1)*31+2 =
            // 994. Like equals, it requires non-null elements.
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override // java.util.AbstractList, java.util.List
    public Object remove(int i) {
        ensureMutable();
        return super.remove(i);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        // The flag is checked first, so a frozen list throws even when the element is absent.
        // Otherwise the first equal element found by indexOf is removed through remove(int).
        ensureMutable();
        int indexOf = indexOf(obj);
        if (indexOf == -1) {
            return false;
        }
        remove(indexOf);
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection collection) {
        ensureMutable();
        return super.removeAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection collection) {
        ensureMutable();
        return super.retainAll(collection);
    }

    @Override // java.util.AbstractList, java.util.List
    public Object set(int i, Object obj) {
        ensureMutable();
        return super.set(i, obj);
    }

    public final void ensureMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean zzc() {
        return this.mutable;
    }

    @Override
    public final void zzb() {
        this.mutable = false;
    }
}
