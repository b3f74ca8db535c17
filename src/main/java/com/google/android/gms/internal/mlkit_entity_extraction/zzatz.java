/*
 * Holds a shared zzatz with fields zzg, zzi, zzh (a zzauf) and zzj, served through the same l(i,
 * obj) switch as zzatf. Its RawMessageInfo table carries EnumFieldType and StringFieldType
 * objects, and i = 5 yields a new zzaty.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.StringFieldType;
import codec.EnumFieldType;
import codec.RawMessageInfo;

public final class zzatz extends zzbfv implements zzbhh {
    private static final zzatz zzb;
    private static volatile zzbho zzf;
    private int zzg;
    private int zzi;
    private zzauf zzh;
    private int zzj;

    static {
        zzatz message = new zzatz();
        zzb = message;
        zzbfv.i(zzatz.class, message);
    }

    private zzatz() {
    }

    // Dispatches the message runtime operations selected by index.
    @Override
    public final Object l(int i, Object obj) {
        zzbho protoParser;
        // Because of the i - 1 shift, l(1, obj) returns the byte 1, l(7, obj) returns the parser,
        // and l(2, obj) returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldObjects = {"", "", "", EnumFieldType.INSTANCE, "", StringFieldType.INSTANCE};
                zzatz defaultInstance = zzb;
                return new RawMessageInfo(defaultInstance, "", fieldObjects);
            case 3:
                return new zzatz();
            case 4:
                return new zzaty(null);
            case 5:
                return zzb;
            case 6:
                // Copying the volatile zzf into a local avoids a second volatile read once the
                // parser exists; creation happens only once, under the class lock.
                zzbho protoParser2 = zzf;
                if (protoParser2 == null) {
                    synchronized (zzatz.class) {
                        protoParser = zzf;
                        if (protoParser == null) {
                            protoParser = new zzbfp(zzb);
                            zzf = protoParser;
                        }
                    }
                    return protoParser;
                }
                return protoParser2;
            default:
                return null;
        }
    }

    public static zzatz m() {
        return zzb;
    }
}
