/*
 * Holds a shared zzatt with an int zzg and six long fields, zzh through zzm, and answers l(i, obj)
 * through the same i - 1 switch as zzatf, giving a new zzats for i = 5.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.RawMessageInfo;

public final class zzatt extends zzbfv implements zzbhh {
    private static final zzatt zzb;
    private static volatile zzbho zzf;
    private int zzg;
    private long zzh;
    private long zzi;
    private long zzj;
    private long zzk;
    private long zzl;
    private long zzm;

    static {
        zzatt message = new zzatt();
        zzb = message;
        zzbfv.i(zzatt.class, message);
    }

    private zzatt() {
    }

    // Dispatches the message runtime operations selected by index.
    @Override
    public final Object l(int i, Object obj) {
        zzbho protoParser;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // This field table has seven entries and, unlike those of zzatz or zzauf, no type
                // objects.
                Object[] fieldObjects = {"", "", "", "", "", "", ""};
                zzatt defaultInstance = zzb;
                return new RawMessageInfo(defaultInstance, "", fieldObjects);
            case 3:
                return new zzatt();
            case 4:
                return new zzats(null);
            case 5:
                return zzb;
            case 6:
                // A thread that reaches this point with zzf null takes the zzatt class lock and
                // rechecks, so only one zzbfp is created and stored.
                zzbho protoParser2 = zzf;
                if (protoParser2 == null) {
                    synchronized (zzatt.class) {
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

    public static zzatt m() {
        return zzb;
    }
}
