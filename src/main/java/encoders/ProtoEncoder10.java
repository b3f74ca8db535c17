/*
 * Provides a singleton ma.d_2 encoder for zzjh values that prepares a single field tag, 1, at
 * class load. With no later tags, tag 1 goes straight to FieldSetupEnd.register and no
 * FieldSetupStep call is made.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzjh;

import fieldsetupend.FieldSetupEnd;

import java.io.IOException;
import java.util.HashMap;

/**
 * zzjh
 */
public final class ProtoEncoder10 implements ma.d_2 {

    public static final ProtoEncoder10 INSTANCE = new ProtoEncoder10();

    // Field annotation for tag 1.
    static {
        zzbi tag1 = androidx.activity.e_2.a(1);
        HashMap tag1Properties = new HashMap<>();
        FieldSetupEnd.register(tag1, tag1Properties, tag1, tag1Properties);
    }

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        zzjh entry = (zzjh) value;
        ma.e_2 context = (ma.e_2) ctx;
        // Always fails with a NullPointerException.
        throw null;
    }
}
