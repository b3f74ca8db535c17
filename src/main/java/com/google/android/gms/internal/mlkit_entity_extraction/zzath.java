/*
 * Follows the same layout as zzatf for a message with fields zzg, zzh (a zzavn) and zzi. It keeps
 * one shared zzath from the static block, served by m(), and an l(i, obj) switch that returns the
 * byte 1, a RawMessageInfo, a new zzath, a new zzatg, the shared instance or a lazily built
 * parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.StringFieldType;
import codec.RawMessageInfo;

public final class zzath extends zzbfv implements zzbhh {
    private static final zzath zzb;
    private static volatile zzbho zzf;
    private int zzg;
    private zzavn zzh;
    private int zzi;

    static {
        zzath message = new zzath();
        zzb = message;
        zzbfv.i(zzath.class, message);
    }

    private zzath() {
    }

    // Dispatches the message runtime operations selected by index.
    @Override
    public final Object l(int i, Object obj) {
        zzbho protoParser;
        // i is shifted down by one, so l(5, null) reaches case 4 and yields a zzatg; i = 2 matches
        // no case and gets null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldObjects = {"", "", "", StringFieldType.INSTANCE};
                zzath defaultInstance = zzb;
                return new RawMessageInfo(defaultInstance, "", fieldObjects);
            case 3:
                return new zzath();
            case 4:
                return new zzatg(null);
            case 5:
                return zzb;
            case 6:
                // Double-checked locking on the volatile zzf makes concurrent first calls agree on
                // one zzbfp.
                zzbho protoParser2 = zzf;
                if (protoParser2 == null) {
                    synchronized (zzath.class) {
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

    public static zzath m() {
        return zzb;
    }
}
