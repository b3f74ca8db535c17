/*
 * Copies the entries of a zzajy's maps a and b into its own new HashMaps and keeps its c and d
 * references. Later changes to the source maps don't reach this object, but keys and values are
 * shared, not cloned.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzajy;
import com.google.android.gms.internal.mlkit_entity_extraction.zzaka;
import com.google.android.gms.internal.mlkit_entity_extraction.zzakb;
import com.google.android.gms.internal.mlkit_entity_extraction.zzakc;

import java.util.HashMap;

public final class MergedConfigMap extends zzakc {
    public final HashMap mapByKey = new HashMap();
    public final HashMap mapByIndex = new HashMap();
    public final zzakb keyType;
    public final zzaka valueType;

    public MergedConfigMap(zzajy source) {
        this.mapByKey.putAll(source.a);
        this.mapByIndex.putAll(source.b);
        this.keyType = source.c;
        this.valueType = source.d;
    }
}
