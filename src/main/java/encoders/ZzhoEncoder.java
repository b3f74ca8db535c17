/*
 * Supplies a zzho encoder whose class setup chains zzbi values 1, 2 and 3, giving each link a new
 * HashMap; encode casts both arguments and then throws.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzho;

import java.io.IOException;
import java.util.HashMap;

public final class ZzhoEncoder implements encoding.ObjectEncoder {
    public static final ZzhoEncoder INSTANCE = new ZzhoEncoder();

    static {
        zzbi tag1 = androidx.activity.e_2.a(1);
        HashMap hashMap = new HashMap();
        zzbi tag2 = fieldchain.FieldChainer.addAndNext(tag1, hashMap, tag1, hashMap, 2);
        HashMap hashMap2 = new HashMap();
        zzbi tag3 = fieldchain.FieldChainer.addAndNext(tag2, hashMap2, tag2, hashMap2, 3);
        HashMap hashMap3 = new HashMap();
        // Number 3 is the last, so it goes to FieldChainEnd.add rather than addAndNext.
        fieldchainend.FieldChainEnd.add(tag3, hashMap3, tag3, hashMap3);
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // Wrong argument types fail here with ClassCastException.
        zzho message = (zzho) value;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }
}
