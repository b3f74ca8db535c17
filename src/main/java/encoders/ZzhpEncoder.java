/*
 * Gives one zzhp encoder through INSTANCE; the static block threads zzbi values 1 to 6 through
 * addAndNext and FieldChainEnd.add, each call with a fresh HashMap, while encode casts its
 * arguments before throwing.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzhp;

import java.io.IOException;
import java.util.HashMap;

public final class ZzhpEncoder implements encoding.ObjectEncoder {
    public static final ZzhpEncoder INSTANCE = new ZzhpEncoder();

    static {
        zzbi tag1 = androidx.activity.e_2.a(1);
        HashMap hashMap = new HashMap();
        // Each addAndNext call gets the same previous value and the same map twice, plus the next
        // number, and its result becomes the next tag.
        zzbi tag2 = fieldchain.FieldChainer.addAndNext(tag1, hashMap, tag1, hashMap, 2);
        HashMap hashMap2 = new HashMap();
        zzbi tag3 = fieldchain.FieldChainer.addAndNext(tag2, hashMap2, tag2, hashMap2, 3);
        HashMap hashMap3 = new HashMap();
        zzbi tag4 = fieldchain.FieldChainer.addAndNext(tag3, hashMap3, tag3, hashMap3, 4);
        HashMap hashMap4 = new HashMap();
        zzbi tag5 = fieldchain.FieldChainer.addAndNext(tag4, hashMap4, tag4, hashMap4, 5);
        HashMap hashMap5 = new HashMap();
        zzbi tag6 = fieldchain.FieldChainer.addAndNext(tag5, hashMap5, tag5, hashMap5, 6);
        HashMap hashMap6 = new HashMap();
        fieldchainend.FieldChainEnd.add(tag6, hashMap6, tag6, hashMap6);
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The cast comes first, so a value that is not a zzhp fails with ClassCastException.
        zzhp message = (zzhp) value;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }
}
