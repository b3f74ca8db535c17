/*
 * Holds a shared zzatr with three fields, zzh, zzi and zzj, whose writes are recorded as bits in
 * zzg. The static methods n, o and p, which zzatq calls, perform those writes. zza() gets a zzatq
 * from the shared instance, and l(i, obj) uses the same switch as zzatf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.RawMessageInfo;
import codec.BoolFieldType;

import java.util.Objects;

public final class zzatr extends zzbfv implements zzbhh {
    private static final zzatr zzb;
    private static volatile zzbho zzf;
    private int zzg;
    private boolean zzi;
    private int zzh;
    private String zzj = "";

    static {
        zzatr message = new zzatr();
        zzb = message;
        zzbfv.i(zzatr.class, message);
    }

    private zzatr() {
    }

    // Dispatches the message runtime operations selected by index.
    @Override
    public final Object l(int i, Object obj) {
        zzbho protoParser;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldObjects = {"", "", BoolFieldType.INSTANCE, "", ""};
                zzatr defaultInstance = zzb;
                return new RawMessageInfo(defaultInstance, "", fieldObjects);
            case 3:
                return new zzatr();
            case 4:
                return new zzatq(null);
            case 5:
                return zzb;
            case 6:
                zzbho protoParser2 = zzf;
                if (protoParser2 == null) {
                    synchronized (zzatr.class) {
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

    public static zzatr m() {
        return zzb;
    }

    public static void n(zzatr message, boolean z) {
        // n marks zzi with bit 2 of zzg; after n and o, zzg is 2 | 4 = 6, and a later p adds bit 1
        // for 7.
        message.zzg |= 2;
        message.zzi = z;
    }

    public static void o(zzatr message, String str) {
        // A null str throws NullPointerException here, before zzg or zzj change, so the message is
        // left as it was.
        Objects.requireNonNull(str);
        message.zzg |= 4;
        message.zzj = str;
    }

    public static void p(zzatr message) {
        // p takes no value argument: it always stores 6 in zzh and marks it with bit 1.
        message.zzh = 6;
        message.zzg |= 1;
    }

    public static zzatq zza() {
        // The object that d() returns on the shared zzb is cast to zzatq; anything else would
        // throw ClassCastException.
        return (zzatq) zzb.d();
    }
}
