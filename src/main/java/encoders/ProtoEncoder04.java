/*
 * Provides a singleton ma.d_2 encoder for zzhs values, built on the longest tag chain here,
 * covering tags 1 to 10. The static initializer gets tag 1 from androidx.activity.e_2.a and then
 * makes nine FieldSetupStep calls. Each call passes the current tag with a fresh empty HashMap and
 * the next number. Tag 10 is then handed to FieldSetupEnd.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzhs;

import fieldsetup.FieldSetupStep;
import fieldsetupend.FieldSetupEnd;

import java.io.IOException;
import java.util.HashMap;

/**
 * zzhs
 */
public final class ProtoEncoder04 implements ma.d_2 {

    public static final ProtoEncoder04 INSTANCE = new ProtoEncoder04();

    // Field annotations for tags 1 to 10.
    static {
        zzbi tag1 = androidx.activity.e_2.a(1);
        HashMap tag1Properties = new HashMap<>();
        // Each step depends on the tag returned by the one before it; for example, tag5 is the
        // result of the call made with tag4 and the number 5.
        zzbi tag2 = FieldSetupStep.registerAndNext(tag1, tag1Properties, tag1, tag1Properties, 2);
        HashMap tag2Properties = new HashMap<>();
        zzbi tag3 = FieldSetupStep.registerAndNext(tag2, tag2Properties, tag2, tag2Properties, 3);
        HashMap tag3Properties = new HashMap<>();
        zzbi tag4 = FieldSetupStep.registerAndNext(tag3, tag3Properties, tag3, tag3Properties, 4);
        HashMap tag4Properties = new HashMap<>();
        zzbi tag5 = FieldSetupStep.registerAndNext(tag4, tag4Properties, tag4, tag4Properties, 5);
        HashMap tag5Properties = new HashMap<>();
        zzbi tag6 = FieldSetupStep.registerAndNext(tag5, tag5Properties, tag5, tag5Properties, 6);
        HashMap tag6Properties = new HashMap<>();
        zzbi tag7 = FieldSetupStep.registerAndNext(tag6, tag6Properties, tag6, tag6Properties, 7);
        HashMap tag7Properties = new HashMap<>();
        zzbi tag8 = FieldSetupStep.registerAndNext(tag7, tag7Properties, tag7, tag7Properties, 8);
        HashMap tag8Properties = new HashMap<>();
        zzbi tag9 = FieldSetupStep.registerAndNext(tag8, tag8Properties, tag8, tag8Properties, 9);
        HashMap tag9Properties = new HashMap<>();
        zzbi tag10 = FieldSetupStep.registerAndNext(tag9, tag9Properties, tag9, tag9Properties, 10);
        HashMap tag10Properties = new HashMap<>();
        // Tag 10 closes the chain, so it is passed to FieldSetupEnd rather than to another step.
        FieldSetupEnd.register(tag10, tag10Properties, tag10, tag10Properties);
    }

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        // Casting happens before the throw, so a wrong argument type shows up as
        // ClassCastException.
        zzhs entry = (zzhs) value;
        ma.e_2 context = (ma.e_2) ctx;
        // Always fails with a NullPointerException.
        throw null;
    }
}
