/*
 * One zzaru is created in the static block, stored in zzf, registered with zzbfv.i and returned by
 * m. l maps operation codes to a byte 1, a RawMessageInfo over zzf, a new zzaru, a zzart, zzf
 * itself, or a zzbfp parser cached in zzg.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.FieldType;
import codec.Lists;
import codec.RawMessageInfo;
import converter.PushListener;

public final class zzaru extends zzbfv implements zzbhh {
  private static volatile zzbho zzg;
  private static final zzbgb zzb = new PushListener();
  private static final zzaru zzf;
  private int zzh;
  private zzavn zzi;
  private zzavn zzj;
  private long zzl;
  /**
   * This initializer runs in each constructor call, so every newly made zzaru, the shared one
   * included, starts with zzk set to Lists.EMPTY rather than null.
   */
  private zzbga zzk = Lists.EMPTY;

  static {
    // Static initializers run in textual order, so zzb already holds its PushListener when this
    // block builds the shared instance.
    zzaru defaultInstance = new zzaru();
    zzf = defaultInstance;
    zzbfv.i(zzaru.class, defaultInstance);
  }

  private zzaru() {}

  // Dispatches the message operation selected by method (offset by one).
  @Override
  public final Object l(int method, Object arg) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", "", "", FieldType.INSTANCE, ""};
        return new RawMessageInfo(zzf, "", objects);
      case 3:
        return new zzaru();
      case 4:
        return new zzart(null);
      case 5:
        return zzf;
      case 6:
        zzbho parser = zzg;
        if (parser == null) {
          synchronized (zzaru.class) {
            parser = zzg;
            if (parser == null) {
              parser = new zzbfp(zzf);
              zzg = parser;
            }
          }
        }
        return parser;
      default:
        return null;
    }
  }

  public static zzaru m() {
    return zzf;
  }
}
