/*
 * One zzarr is made when the class loads, registered through zzbfv.i and returned by m. l turns an
 * operation code into a byte 1, a RawMessageInfo on that instance, a new zzarr, a zzarq, the
 * shared instance, or a zzbfp parser cached in the volatile zzf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.RawMessageInfo;

public final class zzarr extends zzbfv implements zzbhh {
  private static final zzarr zzb;
  private static volatile zzbho zzf;

  static {
    zzarr defaultInstance = new zzarr();
    zzb = defaultInstance;
    zzbfv.i(zzarr.class, defaultInstance);
  }

  private zzarr() {}

  public static zzarr m() {
    return zzb;
  }

  // Dispatches the message operation selected by method (offset by one).
  @Override
  public final Object l(int method, Object arg) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", "", "", "", ""};
        return new RawMessageInfo(zzb, "", objects);
      case 3:
        // Each call returns a separate zzarr with its fields at Java defaults. Codes 6 and 7
        // instead return objects shared across calls.
        return new zzarr();
      case 4:
        return new zzarq(null);
      case 5:
        return zzb;
      case 6:
        zzbho parser = zzf;
        if (parser == null) {
          synchronized (zzarr.class) {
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
  private zzauo zzh;
  private zzavn zzi;
  private long zzj;
  private float zzk;
  private zzauk zzl;
}
