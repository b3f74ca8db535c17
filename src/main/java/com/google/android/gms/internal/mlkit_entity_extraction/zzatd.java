/*
 * Holds a default instance with three ints and one long, all zero until set, created at class
 * load, registered through zzbfv.i and returned by m. Through l, op 3 yields a MessageInfo over a
 * five-entry array ending with a SharedEnumVerifier, op 5 a new zzatc, and op 7 a parser built
 * once.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.MessageInfo;
import codec.SharedEnumVerifier;

public final class zzatd extends zzbfv implements zzbhh {
    private static volatile zzbho zzf;
    private static final zzatd zzb;
    private int zzg;
    private int zzh;
    private long zzi;
    private int zzj;

    static {
        zzatd defaultInstance = new zzatd();
        zzb = defaultInstance;
        zzbfv.i(zzatd.class, defaultInstance);
    }

    @Override
    public final Object l(int op, Object arg1) {
        // Op codes are shifted down by one, so op 1 gives the byte, op 6 the default and op 7 the
        // parser; op 2 and unlisted codes return null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(zzb, "", new Object[]{"", "", "", "", SharedEnumVerifier.INSTANCE});
            case 3:
                return new zzatd();
            case 4:
                return new zzatc(null);
            case 5:
                return zzb;
            case 6:
                zzbho parser = zzf;
                if (parser == null) {
                    // Only the first thread to take this lock while zzf is still null builds the
                    // zzbfp; later threads reuse it.
                    synchronized (zzatd.class) {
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

    private zzatd() {}

    public static zzatd m() {
        return zzb;
    }
}
