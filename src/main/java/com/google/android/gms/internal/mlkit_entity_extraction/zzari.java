/*
 * One zzari instance is created when the class loads, stored in zzb, registered with zzbfv.i and
 * returned by m. l turns each operation code into one of these: a byte 1, a RawMessageInfo built
 * on that instance, a new zzari, a zzarh, zzb itself, or one zzbfp parser kept for all calls.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.FieldType;
import codec.RawMessageInfo;

public final class zzari extends zzbfv implements zzbhh {
  private static final zzari zzb;
  private static volatile zzbho zzf;

  static {
    zzari defaultInstance = new zzari();
    zzb = defaultInstance;
    zzbfv.i(zzari.class, defaultInstance);
  }

  private zzari() {}

  public static zzari m() {
    return zzb;
  }

  // Dispatches the message operation selected by method (offset by one).
  @Override
  public final Object l(int method, Object arg) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", FieldType.INSTANCE, "", "", ""};
        return new RawMessageInfo(zzb, "", objects);
      case 3:
        return new zzari();
      case 4:
        return new zzarh(null);
      case 5:
        return zzb;
      case 6:
        zzbho parser = zzf;
        // Double-checked locking: reading the volatile zzf outside the lock skips locking once the
        // parser exists, and the second read inside the lock keeps two threads from each building
        // a zzbfp.
        if (parser == null) {
          synchronized (zzari.class) {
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
  private zzauk zzj;
  private zzaxv zzk;
}
