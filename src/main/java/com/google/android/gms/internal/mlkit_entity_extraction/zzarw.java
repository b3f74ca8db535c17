/*
 * Keeps one zzarw in zzb, registered with zzbfv when the class loads and returned by m. l maps
 * each operation code to a byte 1, a RawMessageInfo built on zzb, a new zzarw, a zzarv, zzb
 * itself, or a zzbfp parser created on first request.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.FieldType;
import codec.LongField;
import codec.RawMessageInfo;

public final class zzarw extends zzbfv implements zzbhh {
  private static final zzarw zzb;
  private static volatile zzbho zzf;

  static {
    zzarw defaultInstance = new zzarw();
    zzb = defaultInstance;
    zzbfv.i(zzarw.class, defaultInstance);
  }

  private zzarw() {}

  public static zzarw m() {
    return zzb;
  }

  // Dispatches the message operation selected by method (offset by one).
  @Override
  public final Object l(int method, Object arg) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", "", "", LongField.INSTANCE, "", FieldType.INSTANCE};
        return new RawMessageInfo(zzb, "", objects);
      case 3:
        return new zzarw();
      case 4:
        return new zzarv(null);
      case 5:
        return zzb;
      case 6:
        zzbho parser = zzf;
        // Double-checked locking on the volatile zzf: after the first call no lock is taken, and
        // the inner re-check stops a second zzbfp from replacing the first.
        if (parser == null) {
          synchronized (zzarw.class) {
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
  private long zzh;
  private zzazy zzi;
  private int zzj;
  private int zzk;
}
