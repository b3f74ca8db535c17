/*
 * Accepts exactly the ints 0 through 4 and rejects every other value, negatives included; INSTANCE
 * is the shared checker.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzbfz;

public final class RangeChecker5 implements zzbfz {
    public static final RangeChecker5 INSTANCE = new RangeChecker5();

    @Override
    public final boolean zza(int number) {
        return number == 0 || number == 1 || number == 2 || number == 3 || number == 4;
    }
}
