/*
 * Holds one zzarn, set up when the class loads and returned by m. l answers operation codes with a
 * byte 1, a RawMessageInfo, a new zzarn, a zzark made with a null argument, that shared instance,
 * or a zzbfp parser shared across calls.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.RawMessageInfo;

public final class zzarn extends zzbfv implements zzbhh {
  private static final zzarn zzb;
  private static volatile zzbho zzf;

  static {
    zzarn defaultInstance = new zzarn();
    zzb = defaultInstance;
    zzbfv.i(zzarn.class, defaultInstance);
  }

  private zzarn() {}

  public static zzarn m() {
    return zzb;
  }

  // Dispatches the message operation selected by method (offset by one).
  @Override
  public final Object l(int method, Object arg) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", "", ""};
        return new RawMessageInfo(zzb, "", objects);
      case 3:
        return new zzarn();
      case 4:
        return new zzark(null);
      case 5:
        return zzb;
      case 6:
        zzbho parser = zzf;
        // The first request builds the zzbfp while holding the class lock. Later requests find the
        // volatile zzf already set and return it without locking.
        if (parser == null) {
          synchronized (zzarn.class) {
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
  private zzarm zzh;
  private int zzi;
  private zzatt zzj;
}
