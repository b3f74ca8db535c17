/*
 * Offers one zzjd encoder via INSTANCE; its static block chains zzbi values numbered 1 to 5 with
 * addAndNext, finishing with FieldChainEnd.add, and each step gets its own empty HashMap. encode
 * casts its inputs and throws.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzjd;

import java.io.IOException;
import java.util.HashMap;

public final class ZzjdEncoder implements encoding.ObjectEncoder {
    public static final ZzjdEncoder INSTANCE = new ZzjdEncoder();

    static {
        zzbi tag1 = androidx.activity.e_2.a(1);
        HashMap hashMap = new HashMap();
        // Passing tag1 and hashMap in both argument pairs, plus 2, yields tag2.
        zzbi tag2 = fieldchain.FieldChainer.addAndNext(tag1, hashMap, tag1, hashMap, 2);
        HashMap hashMap2 = new HashMap();
        zzbi tag3 = fieldchain.FieldChainer.addAndNext(tag2, hashMap2, tag2, hashMap2, 3);
        HashMap hashMap3 = new HashMap();
        zzbi tag4 = fieldchain.FieldChainer.addAndNext(tag3, hashMap3, tag3, hashMap3, 4);
        HashMap hashMap4 = new HashMap();
        zzbi tag5 = fieldchain.FieldChainer.addAndNext(tag4, hashMap4, tag4, hashMap4, 5);
        HashMap hashMap5 = new HashMap();
        fieldchainend.FieldChainEnd.add(tag5, hashMap5, tag5, hashMap5);
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The casts run before the throw, so a wrong type fails with ClassCastException.
        zzjd message = (zzjd) value;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }
}
