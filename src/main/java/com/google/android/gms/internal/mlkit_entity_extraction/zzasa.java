/*
 * Holds one zzasa, created and registered with zzbfv when the class loads and returned by m. l
 * turns operation codes into a byte 1, a RawMessageInfo over that instance, a new zzasa, a zzarx,
 * the shared instance, or a zzbfp parser built once and reused.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.IntField;
import codec.IntField2;
import codec.RawMessageInfo;

public final class zzasa extends zzbfv implements zzbhh {
  private static final zzasa zzb;
  private static volatile zzbho zzf;

  static {
    zzasa defaultInstance = new zzasa();
    zzb = defaultInstance;
    zzbfv.i(zzasa.class, defaultInstance);
  }

  private zzasa() {}

  public static zzasa m() {
    return zzb;
  }

  // Dispatches the message operation selected by method (offset by one).
  @Override
  public final Object l(int method, Object arg) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        // IntField.INSTANCE and IntField2.INSTANCE are the only entries in this array that are not
        // strings; RawMessageInfo gets the array together with zzb.
        Object[] objects = {
          "", "", IntField.INSTANCE, "", IntField2.INSTANCE, "", "", "", "",
        };
        return new RawMessageInfo(zzb, "", objects);
      case 3:
        return new zzasa();
      case 4:
        return new zzarx(null);
      case 5:
        return zzb;
      case 6:
        zzbho parser = zzf;
        if (parser == null) {
          synchronized (zzasa.class) {
            parser = zzf;
            if (parser == null) {
              // Only the thread that still finds zzf null while holding the lock builds the
              // parser. Other threads then read the value it published through the volatile field.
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
  private int zzj;
  private int zzk;
  private int zzl;
  private int zzm;
}
