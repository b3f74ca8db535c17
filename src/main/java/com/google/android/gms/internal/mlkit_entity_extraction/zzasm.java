/*
 * Serves as a message type whose only instance made at load time is the shared default, handed to
 * zzbfv.i and returned by m. Through l, op 1 gives a byte 1, op 3 a MessageInfo, op 4 a fresh
 * instance, op 5 a new zzasl, op 6 the default and op 7 the cached parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.MessageInfo;

public final class zzasm extends zzbfv implements zzbhh {
    /**
     * Starts null and is set once, in the locked block of l, to a zzbfp wrapping the default
     * instance.
     */
    private static volatile zzbho zzf;
    private static final zzasm zzb;
    private int zzg;
    private zzauo zzh;
    private zzasg zzi;
    private zzauk zzj;

    static {
        zzasm defaultInstance = new zzasm();
        zzb = defaultInstance;
        zzbfv.i(zzasm.class, defaultInstance);
    }

    @Override
    public final Object l(int op, Object arg1) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // A new MessageInfo is built on every op 3 call; unlike the parser, it is not
                // cached.
                return new MessageInfo(zzb, "", new Object[]{"", "", "", ""});
            case 3:
                return new zzasm();
            case 4:
                return new zzasl(null);
            case 5:
                return zzb;
            case 6:
                zzbho parser = zzf;
                if (parser == null) {
                    synchronized (zzasm.class) {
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

    private zzasm() {}

    public static zzasm m() {
        return zzb;
    }
}
