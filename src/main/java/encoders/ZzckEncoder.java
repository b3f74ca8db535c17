/*
 * Provides a shared zzck encoder; class setup builds a chain of zzbi values for numbers 1 through
 * 4, passing each step a fresh HashMap, and encode casts its arguments and then throws.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzck;

import java.io.IOException;
import java.util.HashMap;

public final class ZzckEncoder implements encoding.ObjectEncoder {
    public static final ZzckEncoder INSTANCE = new ZzckEncoder();

    static {
        zzbi tag1 = androidx.activity.e_2.a(1);
        HashMap hashMap = new HashMap();
        // Passes tag1 and the new map twice, plus 2, and gets back tag2, which the next call
        // needs.
        zzbi tag2 = fieldchain.FieldChainer.addAndNext(tag1, hashMap, tag1, hashMap, 2);
        HashMap hashMap2 = new HashMap();
        zzbi tag3 = fieldchain.FieldChainer.addAndNext(tag2, hashMap2, tag2, hashMap2, 3);
        HashMap hashMap3 = new HashMap();
        zzbi tag4 = fieldchain.FieldChainer.addAndNext(tag3, hashMap3, tag3, hashMap3, 4);
        HashMap hashMap4 = new HashMap();
        fieldchainend.FieldChainEnd.add(tag4, hashMap4, tag4, hashMap4);
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A value that is not a zzck fails here with ClassCastException.
        zzck message = (zzck) value;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }
}
