/*
 * Accepts a number when zzdf.zza returns a nonzero value for it and rejects it on zero; INSTANCE
 * is the shared checker.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzbfz;
import com.google.android.gms.internal.mlkit_entity_extraction.zzdf;

public final class DfValueChecker implements zzbfz {

    public static final DfValueChecker INSTANCE = new DfValueChecker();

    @Override
    public final boolean zza(int number) {
        return zzdf.zza(number) != 0;
    }
}
