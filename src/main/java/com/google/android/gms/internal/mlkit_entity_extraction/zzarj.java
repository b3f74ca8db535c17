/*
 * Built like zzari: one zzarj is made and registered with zzbfv when the class loads, and m
 * returns it. l maps each code to a byte 1, a RawMessageInfo, a new zzarj, a zzarg made with a
 * null argument, that shared instance, or a zzbfp parser cached across calls.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.RawMessageInfo;

public final class zzarj extends zzbfv implements zzbhh {
  private static final zzarj zzb;
  private static volatile zzbho zzf;

  static {
    zzarj defaultInstance = new zzarj();
    zzb = defaultInstance;
    zzbfv.i(zzarj.class, defaultInstance);
  }

  private zzarj() {}

  public static zzarj m() {
    return zzb;
  }

  // Dispatches the message operation selected by method (offset by one).
  @Override
  public final Object l(int method, Object arg) {
    // Method 3 gives switch value 2 and so the RawMessageInfo. Method 2 gives value 1, which has
    // no case, so it falls to default and returns null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", "", ""};
        return new RawMessageInfo(zzb, "", objects);
      case 3:
        return new zzarj();
      case 4:
        return new zzarg(null);
      case 5:
        return zzb;
      case 6:
        zzbho parser = zzf;
        if (parser == null) {
          synchronized (zzarj.class) {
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
  private zzari zzh;
  private int zzi;
  private zzatt zzj;
}
