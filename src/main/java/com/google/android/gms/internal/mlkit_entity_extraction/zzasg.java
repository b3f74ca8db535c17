/*
 * One zzasg is made when the class loads, registered with zzbfv.i and returned by m. l maps
 * operation codes to a byte 1, a RawMessageInfo over that instance, a new zzasg, a zzase, the
 * shared instance, or a zzbfp parser stored in the volatile zzf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.IntField3;
import codec.RawMessageInfo;

public final class zzasg extends zzbfv implements zzbhh {
  private static final zzasg zzb;
  private static volatile zzbho zzf;

  static {
    zzasg defaultInstance = new zzasg();
    zzb = defaultInstance;
    zzbfv.i(zzasg.class, defaultInstance);
  }

  private zzasg() {}

  public static zzasg m() {
    return zzb;
  }

  // Dispatches the message operation selected by method (offset by one).
  @Override
  public final Object l(int method, Object arg) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        // IntField3.INSTANCE is the last entry of the array and the only one that is not a string.
        Object[] objects = {"", "", "", IntField3.INSTANCE};
        return new RawMessageInfo(zzb, "", objects);
      case 3:
        return new zzasg();
      case 4:
        return new zzase(null);
      case 5:
        return zzb;
      case 6:
        zzbho parser = zzf;
        if (parser == null) {
          synchronized (zzasg.class) {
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

  private int zzg;
  private int zzh;
  private int zzi;
}
