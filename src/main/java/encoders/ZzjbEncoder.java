/*
 * Provides one zzjb encoder whose static setup takes a single zzbi for number 1 and passes it at
 * once, with one HashMap, to FieldChainEnd.add; encode casts its arguments and throws.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzjb;

import java.io.IOException;
import java.util.HashMap;

public final class ZzjbEncoder implements encoding.ObjectEncoder {
    public static final ZzjbEncoder INSTANCE = new ZzjbEncoder();

    static {
        zzbi tag1 = androidx.activity.e_2.a(1);
        HashMap hashMap = new HashMap();
        // With only one number there is no addAndNext step.
        fieldchainend.FieldChainEnd.add(tag1, hashMap, tag1, hashMap);
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        zzjb message = (zzjb) value;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }
}
