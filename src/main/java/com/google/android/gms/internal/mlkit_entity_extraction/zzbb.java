/*
 * Message type built through the zzba builder and described to the zzbfv runtime by l(). Field zzg
 * is a presence bitmask: n sets bit 1 along with zzh, o sets bit 2 along with zzi, and p sets bit
 * 1024 along with zzr; zzk reports bit 2. The static block creates the single default instance,
 * which m() returns and from which zza() takes builders.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.EmptyProtoList;
import codec.KindValidator;
import codec.SchemaInfo;
import app.codec.TriStateValidator;

public final class zzbb extends zzbfv implements zzbhh {
    private static final zzbb zzb;
    /**
     * Parser created on first request through l(); it is volatile so the double-checked creation
     * below makes it visible to other threads.
     */
    private static volatile zzbho zzf;
    private int zzg;
    private int zzj;
    private int zzn;
    private zzbj zzr;
    private String zzh = "";
    private String zzi = "";
    private zzbge zzt;
    private zzbge zzv;
    private String zzy;
    private zzbge zzz;
    private boolean zzs;
    private int zzo;
    private zzbdw zzk;
    private zzbdw zzl;
    private long zzp;
    private zzbu zzm;
    private long zzq;
    private long zzx;
    private int zzu;
    private int zzw;

    private zzbb() {
        zzbge empty = EmptyProtoList.EMPTY;
        this.zzt = empty;
        this.zzv = empty;
        this.zzy = "";
        this.zzz = empty;
    }

    public static zzba zza() {
        return (zzba) zzb.d();
    }

    @Override
    public final Object l(int method, Object arg) {
        // The runtime passes a 1-based operation code, so method 3 gives i == 2 and returns the
        // schema; i == 1 and any i above 6 return null.
        int i = method - 1;
        zzbho created = null;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return new SchemaInfo(zzb, "", new Object[]{"", "", "", zzay.class, "", "", "", "", "", TriStateValidator.INSTANCE, "", "", "", "", zzbl.class, "", zzvp.zza(), "", "", KindValidator.INSTANCE, "", "", "", "", ""});
        }
        if (i == 3) {
            return new zzbb();
        }
        if (i == 4) {
            return new zzba(null);
        }
        if (i != 5) {
            if (i != 6) {
                return null;
            }
            zzbho current = zzf;
            // Double-checked locking: the second read inside the class lock stops two threads from
            // each creating a parser.
            if (current == null) {
                synchronized (zzbb.class) {
                    created = zzf;
                    if (created == null) {
                        created = new zzbfp(zzb);
                        zzf = created;
                    }
                }
                current = created;
            }
            return current;
        }
        return zzb;
    }

    public static zzbb m() {
        return zzb;
    }

    public static void q(zzbb message, zzay entry) {
        // getClass() throws NullPointerException for a null entry before the list is touched.
        entry.getClass();
        zzbge entries = message.zzt;
        // The list starts as the shared EmptyProtoList.EMPTY; whenever zzc() reports false, it is
        // first replaced by zzbfv.g(entries), and the entry goes into that replacement.
        if (!entries.zzc()) {
            message.zzt = zzbfv.g(entries);
        }
        message.zzt.add(entry);
    }

    public static void n(zzbb message, String str) {
        // As in q, a null string throws NullPointerException before any field changes.
        str.getClass();
        message.zzg |= 1;
        message.zzh = str;
    }

    public static void o(zzbb message, String str) {
        str.getClass();
        message.zzg |= 2;
        message.zzi = str;
    }

    public static void p(zzbb message, zzbj config) {
        config.getClass();
        message.zzr = config;
        message.zzg |= 1024;
    }

    public final String zzc() {
        return this.zzh;
    }

    public final String zze() {
        return this.zzi;
    }

    public final boolean zzk() {
        return (this.zzg & 2) != 0;
    }

    public final String zzf() {
        return this.zzy;
    }

    static {
        zzbb defaultInstance = new zzbb();
        zzb = defaultInstance;
        // Registers the default instance with zzbfv under this class; Java class initialization
        // finishes this before zza() or m() can run.
        zzbfv.i(zzbb.class, defaultInstance);
    }
}
