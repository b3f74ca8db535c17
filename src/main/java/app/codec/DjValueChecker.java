/*
 * Accepts a number when zzdj.zza returns a nonzero value for it and rejects it on zero; INSTANCE
 * is the shared checker.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzbfz;
import com.google.android.gms.internal.mlkit_entity_extraction.zzdj;

public final class DjValueChecker implements zzbfz {

    public static final DjValueChecker INSTANCE = new DjValueChecker();

    @Override
    public final boolean zza(int number) {
        return zzdj.zza(number) != 0;
    }
}
