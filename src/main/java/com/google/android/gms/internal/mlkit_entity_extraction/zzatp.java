/*
 * Keeps a shared zzatp and a CodecImpl stored as zzb, both created in the static block, and
 * answers l(i, obj) like zzatf, returning a new zzato for i = 5. In this class the shared instance
 * lives in zzf and the parser in zzg, so those names differ from the sibling classes.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.StringFieldType;
import codec.RawMessageInfo;
import codec.EmptyItemList;
import converter.CodecImpl;

public final class zzatp extends zzbfv implements zzbhh {
    private static final zzbgb zzb;
    private static final zzatp zzf;
    private static volatile zzbho zzg;
    private int zzh;
    private boolean zzm;
    private zzavn zzj;
    private zzavn zzi;
    private zzbga zzk;
    private long zzl;

    static {
        // The CodecImpl is assigned to zzb before the message is built and passed to zzbfv.i.
        CodecImpl codecImpl = new CodecImpl();
        zzb = codecImpl;
        zzatp message = new zzatp();
        zzf = message;
        zzbfv.i(zzatp.class, message);
    }

    private zzatp() {
        // Each new instance starts with zzk set to EmptyItemList.INSTANCE, the shared one
        // included.
        EmptyItemList emptyItemList = EmptyItemList.INSTANCE;
        this.zzk = emptyItemList;
    }

    // Dispatches the message runtime operations selected by index.
    @Override
    public final Object l(int i, Object obj) {
        zzbho protoParser;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldObjects = {"", "", "", "", StringFieldType.INSTANCE, "", ""};
                zzatp defaultInstance = zzf;
                return new RawMessageInfo(defaultInstance, "", fieldObjects);
            case 3:
                return new zzatp();
            case 4:
                return new zzato(null);
            case 5:
                return zzf;
            case 6:
                // zzg is volatile and rechecked under the zzatp class lock, so one zzbfp wraps
                // zzf.
                zzbho protoParser2 = zzg;
                if (protoParser2 == null) {
                    synchronized (zzatp.class) {
                        protoParser = zzg;
                        if (protoParser == null) {
                            protoParser = new zzbfp(zzf);
                            zzg = protoParser;
                        }
                    }
                    return protoParser;
                }
                return protoParser2;
            default:
                return null;
        }
    }

    public static zzatp m() {
        return zzf;
    }
}
