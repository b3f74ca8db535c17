/*
 * Keeps one zzasd in zzb, set up and registered with zzbfv when the class loads and returned by m.
 * l answers codes with a byte 1, a RawMessageInfo, a new zzasd, a zzasc, zzb itself, or a cached
 * zzbfp parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.RawMessageInfo;

public final class zzasd extends zzbfv implements zzbhh {
  private static final zzasd zzb;
  private static volatile zzbho zzf;

  static {
    zzasd defaultInstance = new zzasd();
    zzb = defaultInstance;
    zzbfv.i(zzasd.class, defaultInstance);
  }

  private zzasd() {}

  public static zzasd m() {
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
        return new zzasd();
      // Method 5 gives switch value 4 and returns a new zzasc made with a null argument; that
      // constructor seeds it with zzasd.m().
      case 4:
        return new zzasc(null);
      case 5:
        return zzb;
      case 6:
        zzbho parser = zzf;
        if (parser == null) {
          synchronized (zzasd.class) {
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
  private zzasg zzi;
  private zzauk zzj;
}
