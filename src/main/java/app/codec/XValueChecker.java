/*
 * Accepts an int exactly when zzx.zzb returns a non-null result for it; INSTANCE is the shared
 * checker.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzbfz;
import com.google.android.gms.internal.mlkit_entity_extraction.zzx;

public final class XValueChecker implements zzbfz {

    public static final XValueChecker INSTANCE = new XValueChecker();

    @Override
    public final boolean zza(int i) {
        return zzx.zzb(i) != null;
    }
}
