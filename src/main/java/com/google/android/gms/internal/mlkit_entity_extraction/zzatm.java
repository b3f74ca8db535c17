/*
 * Holds the shared zzatm, whose two list fields zzj and zzk start as EmptyMessageList.INSTANCE,
 * and serves l(i, obj) the way zzatf does. Its RawMessageInfo field table names zzatl.class at two
 * positions, and l(5, obj) hands back a new zzati.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.EmptyMessageList;
import codec.RawMessageInfo;

public final class zzatm extends zzbfv implements zzbhh {
    private static final zzatm zzb;
    private static volatile zzbho zzf;
    private zzavn zzi;
    private int zzg;
    private zzauo zzh;
    /**
     * Field initializers run on every constructor call, so the shared instance from the static
     * block also starts with these empty lists rather than null.
     */
    private zzbge zzj = EmptyMessageList.INSTANCE;
    private zzbge zzk = EmptyMessageList.INSTANCE;
    private long zzl;

    static {
        zzatm message = new zzatm();
        zzb = message;
        zzbfv.i(zzatm.class, message);
    }

    private zzatm() {
    }

    // Dispatches the message runtime operations selected by index.
    @Override
    public final Object l(int i, Object obj) {
        zzbho protoParser;
        // Case 2 (i = 3) wraps zzb in a fresh RawMessageInfo on each call; values that match no
        // case, such as i = 2, return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldObjects = {"", "", "", "", zzatl.class, "", zzatl.class, ""};
                zzatm defaultInstance = zzb;
                return new RawMessageInfo(defaultInstance, "", fieldObjects);
            case 3:
                return new zzatm();
            case 4:
                return new zzati(null);
            case 5:
                return zzb;
            case 6:
                // The volatile zzf is checked again under the zzatm class lock, so only one zzbfp
                // is kept.
                zzbho protoParser2 = zzf;
                if (protoParser2 == null) {
                    synchronized (zzatm.class) {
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

    public static zzatm m() {
        return zzb;
    }
}
