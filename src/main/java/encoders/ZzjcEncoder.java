/*
 * Defines a shared zzjc encoder; loading the class links zzbi values 1 and 2, each with a new
 * HashMap, and encode casts its arguments before throwing.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzjc;

import java.io.IOException;
import java.util.HashMap;

public final class ZzjcEncoder implements encoding.ObjectEncoder {
    public static final ZzjcEncoder INSTANCE = new ZzjcEncoder();

    static {
        zzbi tag1 = androidx.activity.e_2.a(1);
        HashMap hashMap = new HashMap();
        zzbi tag2 = fieldchain.FieldChainer.addAndNext(tag1, hashMap, tag1, hashMap, 2);
        HashMap hashMap2 = new HashMap();
        // tag2 from the call above is passed on here as the last value.
        fieldchainend.FieldChainEnd.add(tag2, hashMap2, tag2, hashMap2);
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A value that is not a zzjc throws ClassCastException here.
        zzjc message = (zzjc) value;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }
}
