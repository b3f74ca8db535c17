/*
 * Holds the shared zzatl and serves l(i, obj) through the same i - 1 switch as zzatf. The field
 * table it passes to RawMessageInfo carries MessageFieldType.INSTANCE. zzatm's field table refers
 * to zzatl.class, and zzatj builds on the instance returned by m().
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.MessageFieldType;
import codec.RawMessageInfo;
import codec.EmptyItemList;

public final class zzatl extends zzbfv implements zzbhh {
    private static final zzatl zzb;
    private static volatile zzbho zzf;
    private int zzg;
    private int zzh;
    private zzbga zzi;

    static {
        zzatl message = new zzatl();
        zzb = message;
        zzbfv.i(zzatl.class, message);
    }

    private zzatl() {
        // Every instance, including the shared one made in the static block, starts with zzi set
        // to EmptyItemList.INSTANCE instead of null.
        EmptyItemList emptyItemList = EmptyItemList.INSTANCE;
        this.zzi = emptyItemList;
    }

    // Dispatches the message runtime operations selected by index.
    @Override
    public final Object l(int i, Object obj) {
        zzbho protoParser;
        // With the shift, l(3, null) reaches case 2 and builds a new RawMessageInfo on each call,
        // while l(2, null) returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldObjects = {"", "", MessageFieldType.INSTANCE, ""};
                zzatl defaultInstance = zzb;
                return new RawMessageInfo(defaultInstance, "", fieldObjects);
            case 3:
                return new zzatl();
            case 4:
                return new zzatj(null);
            case 5:
                return zzb;
            case 6:
                // Only a thread that finds zzf still null under the zzatl class lock stores a new
                // zzbfp.
                zzbho protoParser2 = zzf;
                if (protoParser2 == null) {
                    synchronized (zzatl.class) {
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

    public static zzatl m() {
        return zzb;
    }
}
