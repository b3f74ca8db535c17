/*
 * Holds one default instance, built at class load, registered through zzbfv.i and returned by m,
 * with a String field starting empty. Through l, codes pick a byte 1, a two-entry MessageInfo, a
 * new instance, a new zzas, the default, or a parser created once and cached.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.MessageInfo;

public final class zzat extends zzbfv implements zzbhh {
    private static volatile zzbho zzf;
    private static final zzat zzb;
    private int zzg;
    private String zzh = "";

    static {
        zzat defaultInstance = new zzat();
        zzb = defaultInstance;
        zzbfv.i(zzat.class, defaultInstance);
    }

    @Override
    public final Object l(int op, Object arg1) {
        // Op 1 through op 7 map to cases 0 to 6; op 2 has no case and, like op 0, yields null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(zzb, "", new Object[]{"", ""});
            case 3:
                return new zzat();
            case 4:
                return new zzas(null);
            case 5:
                return zzb;
            case 6:
                zzbho parser = zzf;
                if (parser == null) {
                    // The class-level lock plus the re-read ensure that only one zzbfp is ever
                    // stored in zzf.
                    synchronized (zzat.class) {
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

    private zzat() {}

    public static zzat m() {
        return zzb;
    }
}
