/*
 * Keeps a single zzarm in zzb, which is registered with zzbfv when the class loads and returned by
 * m. l turns each operation code into a byte 1, a RawMessageInfo built on zzb, a new zzarm, a
 * zzarl, zzb itself, or a zzbfp parser made on first request.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.FieldType;
import codec.RawMessageInfo;

public final class zzarm extends zzbfv implements zzbhh {
  private static final zzarm zzb;
  private static volatile zzbho zzf;

  static {
    zzarm defaultInstance = new zzarm();
    zzb = defaultInstance;
    // zzb is assigned before this call, so the object handed to zzbfv.i is the same one that m and
    // l return.
    zzbfv.i(zzarm.class, defaultInstance);
  }

  private zzarm() {}

  public static zzarm m() {
    return zzb;
  }

  // Dispatches the message operation selected by method (offset by one).
  @Override
  public final Object l(int method, Object arg) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", FieldType.INSTANCE, "", "", "", ""};
        return new RawMessageInfo(zzb, "", objects);
      case 3:
        return new zzarm();
      case 4:
        return new zzarl(null);
      case 5:
        return zzb;
      case 6:
        zzbho parser = zzf;
        if (parser == null) {
          synchronized (zzarm.class) {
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
  private boolean zzi;
  private boolean zzj;
  private zzauk zzk;
  private zzayf zzl;
}
