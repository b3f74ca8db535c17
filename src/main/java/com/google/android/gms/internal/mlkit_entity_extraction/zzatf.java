/*
 * Keeps one shared zzatf, built in the static block and returned by m(), and answers l(i, obj) by
 * switching on i - 1. Depending on i, l returns the byte 1, a RawMessageInfo, a new zzatf, a new
 * zzate, the shared instance, or a parser made on first use.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.StringFieldType;
import codec.RawMessageInfo;

public final class zzatf extends zzbfv implements zzbhh {
    private static final zzatf zzb;
    private static volatile zzbho zzf;
    private int zzg;
    private zzawq zzh;
    private int zzi;

    static {
        zzatf message = new zzatf();
        zzb = message;
        zzbfv.i(zzatf.class, message);
    }

    private zzatf() {
    }

    // Dispatches the message runtime operations selected by index.
    @Override
    public final Object l(int i, Object obj) {
        zzbho protoParser;
        // The cases cover i = 1 and i = 3 through 7; i = 2 and any value outside 1 to 7 return
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldObjects = {"", "", "", StringFieldType.INSTANCE};
                zzatf defaultInstance = zzb;
                return new RawMessageInfo(defaultInstance, "", fieldObjects);
            case 3:
                return new zzatf();
            case 4:
                return new zzate(null);
            case 5:
                return zzb;
            case 6:
                // zzf is volatile, and a thread that sees null rechecks it under the class lock,
                // so only one zzbfp is ever stored.
                zzbho protoParser2 = zzf;
                if (protoParser2 == null) {
                    synchronized (zzatf.class) {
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

    public static zzatf m() {
        return zzb;
    }
}
