/*
 * Holds a shared zzauf with int, boolean and float fields plus the int zzg, and answers l(i, obj)
 * like zzatf, returning a new zzaua for i = 5. Its RawMessageInfo table mixes TriStateChecker,
 * IntFieldType, TriStateCheckerC and FloatFieldType objects among strings.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.RawMessageInfo;
import codec.IntFieldType;
import app.codec.TriStateChecker;
import app.codec.TriStateCheckerC;
import codec.FloatFieldType;

public final class zzauf extends zzbfv implements zzbhh {
    private static final zzauf zzb;
    private static volatile zzbho zzf;
    private int zzg;
    private float zzm;
    private int zzk;
    private boolean zzl;
    private int zzh;
    private int zzi;
    private int zzj;

    static {
        zzauf message = new zzauf();
        zzb = message;
        // Because the instance is stored in zzb before zzbfv.i sees it, m() returns this same
        // object from then on.
        zzbfv.i(zzauf.class, message);
    }

    private zzauf() {
    }

    // Dispatches the message runtime operations selected by index.
    @Override
    public final Object l(int i, Object obj) {
        zzbho protoParser;
        // Only values of i from 1 to 7, other than 2, match a case. For example, l(4, obj) returns
        // a new zzauf, while l(6, obj) returns the shared zzb.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldObjects = {"", "", TriStateChecker.INSTANCE, "", IntFieldType.INSTANCE, "", TriStateCheckerC.INSTANCE, "", FloatFieldType.INSTANCE, "", ""};
                zzauf defaultInstance = zzb;
                return new RawMessageInfo(defaultInstance, "", fieldObjects);
            case 3:
                return new zzauf();
            case 4:
                return new zzaua(null);
            case 5:
                return zzb;
            case 6:
                zzbho protoParser2 = zzf;
                // Rechecking zzf under the zzauf class lock keeps two first callers from storing
                // different parsers.
                if (protoParser2 == null) {
                    synchronized (zzauf.class) {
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

    public static zzauf m() {
        return zzb;
    }
}
