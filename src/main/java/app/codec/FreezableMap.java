package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzbfi;

import java.util.Map;

public final class FreezableMap extends SmallSortedMap {
    public FreezableMap(int i) {
        super(i);
    }

    @Override // app.codec.SmallSortedMap
    public final void makeImmutable() {
        // Freeze every key, in the array part and the overflow part, before the map itself.
        if (!this.immutable) {
            // Every key must be a zzbfi, or the cast throws ClassCastException.
            for (int i = 0; i < arrayEntryCount(); i++) {
                ((zzbfi) arrayEntryAt(i).getKey()).zzg();
            }
            for (Map.Entry entry : (Iterable<Map.Entry>) overflowEntries()) {
                ((zzbfi) entry.getKey()).zzg();
            }
        }
        // Runs even when the map is already immutable; only the key walk is skipped then.
        super.makeImmutable();
    }
}
