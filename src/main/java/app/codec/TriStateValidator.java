/*
 * Accepts only 0, 1 or 2 and treats every other int, negative ones included, as invalid; INSTANCE
 * is the shared checker.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzbfz;

public final class TriStateValidator implements zzbfz {

    public static final TriStateValidator INSTANCE = new TriStateValidator();

    @Override
    public final boolean zza(int number) {
        return number == 0 || number == 1 || number == 2;
    }
}
