/*
 * Holds a default instance whose fields are four ints and one long, all zero until set, registered
 * through zzbfv.i and returned by m. Through l, op 3 builds a MessageInfo whose array contains two
 * verifier objects, op 5 returns a new zzasz, and op 7 returns a parser created once and cached.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.LocalEnumVerifier;
import codec.MessageInfo;
import codec.SharedEnumVerifier;

public final class zzatb extends zzbfv implements zzbhh {
    private static volatile zzbho zzf;
    private static final zzatb zzb;
    private int zzg;
    private int zzh;
    private int zzi;
    private long zzj;
    private int zzk;

    static {
        zzatb defaultInstance = new zzatb();
        zzb = defaultInstance;
        zzbfv.i(zzatb.class, defaultInstance);
    }

    @Override
    public final Object l(int op, Object arg1) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The seven-entry array has the LocalEnumVerifier in third place and the
                // SharedEnumVerifier last, interleaved with the other entries.
                return new MessageInfo(zzb, "", new Object[]{"", "", LocalEnumVerifier.INSTANCE, "", "", "", SharedEnumVerifier.INSTANCE});
            case 3:
                return new zzatb();
            case 4:
                return new zzasz(null);
            case 5:
                return zzb;
            case 6:
                zzbho parser = zzf;
                if (parser == null) {
                    // Re-reading zzf inside the class lock means a thread that waited here returns
                    // the parser another thread just stored.
                    synchronized (zzatb.class) {
                        parser = zzf;
                        if (parser == null) {
                            parser = new zzbfp(zzb);
                            zzf = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    private zzatb() {}

    public static zzatb m() {
        return zzb;
    }
}
