/*
 * Exposes the pairs held two slots apiece in list.n as a list of immutable map entries, sized by
 * list.o, and builds a new entry on each get.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.c_2;
import com.google.android.gms.internal.mlkit_common.zzab;
import com.google.android.gms.internal.mlkit_common.zzam;

import java.util.AbstractMap;
import java.util.Objects;

// Views the backing map's alternating keys and values as a list of entries.
public final class EntryListView extends zzam {

  public final c_2 list;

  public EntryListView(final c_2 list) {
    this.list = list;
  }

  @Override
  public final int size() {
    return list.o;
  }

  @Override
  public final Object get(int index) {
    zzab.zza(index, list.o, "index");
    // Entry i reads slots 2i and 2i+1, so index 2 reads slots 4 and 5; a null in either slot
    // throws NullPointerException.
    Object key = list.n[index + index];
    Objects.requireNonNull(key);
    Object value = list.n[index + index + 1];
    Objects.requireNonNull(value);
    return new AbstractMap.SimpleImmutableEntry<>(key, value);
  }
}
