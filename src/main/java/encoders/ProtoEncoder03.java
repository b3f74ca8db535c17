/*
 * Provides a singleton ma.d_2 encoder for zzgt values, preparing field tags 1 and 2 when the class
 * loads. One FieldSetupStep call turns tag 1 into tag 2, and FieldSetupEnd.register receives tag 2
 * with its own empty map.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzgt;

import fieldsetup.FieldSetupStep;
import fieldsetupend.FieldSetupEnd;

import java.io.IOException;
import java.util.HashMap;

/**
 * zzgt
 */
public final class ProtoEncoder03 implements ma.d_2 {

    public static final ProtoEncoder03 INSTANCE = new ProtoEncoder03();

    // Field annotations for tags 1 and 2.
    static {
        zzbi tag1 = androidx.activity.e_2.a(1);
        HashMap tag1Properties = new HashMap<>();
        zzbi tag2 = FieldSetupStep.registerAndNext(tag1, tag1Properties, tag1, tag1Properties, 2);
        HashMap tag2Properties = new HashMap<>();
        FieldSetupEnd.register(tag2, tag2Properties, tag2, tag2Properties);
    }

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        // A value that is not a zzgt fails the cast with ClassCastException before the throw.
        zzgt entry = (zzgt) value;
        ma.e_2 context = (ma.e_2) ctx;
        // Always fails with a NullPointerException.
        throw null;
    }
}
