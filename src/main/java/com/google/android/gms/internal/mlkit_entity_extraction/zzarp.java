/*
 * Keeps one zzarp in zzb, created and registered with zzbfv when the class loads and returned by
 * m. l maps operation codes to a byte 1, a RawMessageInfo over zzb, a new zzarp, a zzaro, zzb
 * itself, or a zzbfp parser built once.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.FieldType;
import codec.RawMessageInfo;

public final class zzarp extends zzbfv implements zzbhh {
  private static final zzarp zzb;
  private static volatile zzbho zzf;

  static {
    zzarp defaultInstance = new zzarp();
    zzb = defaultInstance;
    zzbfv.i(zzarp.class, defaultInstance);
  }

  private zzarp() {}

  public static zzarp m() {
    return zzb;
  }

  // Dispatches the message operation selected by method (offset by one).
  @Override
  public final Object l(int method, Object arg) {
    switch (method - 1) {
      // Code 1 gives switch value 0 and returns the byte 1. No branch of this switch reads arg.
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", FieldType.INSTANCE};
        return new RawMessageInfo(zzb, "", objects);
      case 3:
        return new zzarp();
      case 4:
        return new zzaro(null);
      case 5:
        return zzb;
      case 6:
        zzbho parser = zzf;
        if (parser == null) {
          synchronized (zzarp.class) {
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
}
