/*
 * Holds a shared default instance created and registered through zzbfv.i at class load, returned
 * by m. Through l, the op code minus one picks a byte 1, a MessageInfo, a new instance, a new
 * zzasp, the default, or a zzbfp parser that is created once and then reused.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.MessageInfo;

public final class zzasq extends zzbfv implements zzbhh {
    /**
     * Volatile so that threads reading it without the lock see a complete parser or null, never a
     * partly built one.
     */
    private static volatile zzbho zzf;
    private static final zzasq zzb;
    private int zzg;
    private zzauo zzh;
    private zzasg zzi;
    private zzauk zzj;

    static {
        zzasq defaultInstance = new zzasq();
        zzb = defaultInstance;
        zzbfv.i(zzasq.class, defaultInstance);
    }

    @Override
    public final Object l(int op, Object arg1) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(zzb, "", new Object[]{"", "", "", ""});
            case 3:
                // Each op 4 call yields a distinct empty instance, unlike op 6, which always
                // returns the shared default.
                return new zzasq();
            case 4:
                return new zzasp(null);
            case 5:
                return zzb;
            case 6:
                zzbho parser = zzf;
                if (parser == null) {
                    synchronized (zzasq.class) {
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

    private zzasq() {}

    public static zzasq m() {
        return zzb;
    }
}
