/*
 * Holds one zzkn encoder; when the class loads, its static block chains zzbi values numbered 1
 * through 12, the longest chain among these encoders, giving each step a new HashMap. encode casts
 * its two arguments and then throws.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzkn;

import java.io.IOException;
import java.util.HashMap;

public final class ZzknEncoder implements encoding.ObjectEncoder {
    public static final ZzknEncoder INSTANCE = new ZzknEncoder();

    static {
        // Starts from the zzbi that a returns for 1; each addAndNext call then takes the previous
        // zzbi, the same new map in both argument pairs, and the next number.
        zzbi tag1 = androidx.activity.e_2.a(1);
        HashMap hashMap = new HashMap();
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
        zzbi tag7 = fieldchain.FieldChainer.addAndNext(tag6, hashMap6, tag6, hashMap6, 7);
        HashMap hashMap7 = new HashMap();
        zzbi tag8 = fieldchain.FieldChainer.addAndNext(tag7, hashMap7, tag7, hashMap7, 8);
        HashMap hashMap8 = new HashMap();
        zzbi tag9 = fieldchain.FieldChainer.addAndNext(tag8, hashMap8, tag8, hashMap8, 9);
        HashMap hashMap9 = new HashMap();
        // Example: this call takes tag9 and hashMap9 with 10 and yields tag10; tag11 and tag12
        // follow the same way.
        zzbi tag10 = fieldchain.FieldChainer.addAndNext(tag9, hashMap9, tag9, hashMap9, 10);
        HashMap hashMap10 = new HashMap();
        zzbi tag11 = fieldchain.FieldChainer.addAndNext(tag10, hashMap10, tag10, hashMap10, 11);
        HashMap hashMap11 = new HashMap();
        zzbi tag12 = fieldchain.FieldChainer.addAndNext(tag11, hashMap11, tag11, hashMap11, 12);
        HashMap hashMap12 = new HashMap();
        // Twelve maps in all, one per number; tag12 and the twelfth map go to FieldChainEnd.add.
        fieldchainend.FieldChainEnd.add(tag12, hashMap12, tag12, hashMap12);
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The casts run first, so a value that is not a zzkn fails with ClassCastException.
        zzkn message = (zzkn) value;
        encoding.ObjectEncoderContext context = (encoding.ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }
}
