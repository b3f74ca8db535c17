/*
 * Accepts a number when zzdn.zza returns a nonzero value for it and rejects it on zero; INSTANCE
 * is the shared checker.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzbfz;
import com.google.android.gms.internal.mlkit_entity_extraction.zzdn;

public final class NnValueChecker implements zzbfz {

    public static final NnValueChecker INSTANCE = new NnValueChecker();

    @Override
    public final boolean zza(int number) {
        return zzdn.zza(number) != 0;
    }
}
