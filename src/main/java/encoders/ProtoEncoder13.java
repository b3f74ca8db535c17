/*
 * Provides a singleton ma.d_2 encoder for zzgv values and prepares field tags 1 to 3 once at class
 * load. Each tag travels with its own new empty HashMap, and both are passed twice. The steps
 * produce tags 2 and 3, and FieldSetupEnd takes tag 3.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzgv;

import fieldsetup.FieldSetupStep;
import fieldsetupend.FieldSetupEnd;

import java.io.IOException;
import java.util.HashMap;

/**
 * zzgv
 */
public final class ProtoEncoder13 implements ma.d_2 {

    public static final ProtoEncoder13 INSTANCE = new ProtoEncoder13();

    // Field annotations for tags 1 to 3.
    static {
        zzbi tag1 = androidx.activity.e_2.a(1);
        HashMap tag1Properties = new HashMap<>();
        zzbi tag2 = FieldSetupStep.registerAndNext(tag1, tag1Properties, tag1, tag1Properties, 2);
        HashMap tag2Properties = new HashMap<>();
        zzbi tag3 = FieldSetupStep.registerAndNext(tag2, tag2Properties, tag2, tag2Properties, 3);
        HashMap tag3Properties = new HashMap<>();
        FieldSetupEnd.register(tag3, tag3Properties, tag3, tag3Properties);
    }

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        // The casts come before the throw, so a value that is not a zzgv raises
        // ClassCastException.
        zzgv entry = (zzgv) value;
        ma.e_2 context = (ma.e_2) ctx;
        // Always fails with a NullPointerException.
        throw null;
    }
}
