/*
 * Defines a message type with one shared default instance, built in the static block and returned
 * by m(). Its method l answers numbered requests with a marker byte, a MessageInfo, a new
 * instance, a new zzaqg, the default instance, or a zzbfp parser cached in zzf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.MessageInfo;

public final class zzaqj extends zzbfv implements zzbhh {
   private static volatile zzbho zzf;
   private static final zzaqj zzb;
   private int zzg;
   private zzaqi zzh;
   private int zzi;
   private zzatt zzj;

   private zzaqj() {
   }

   public static zzaqj m() {
      return zzb;
   }

   @Override
   public final Object l(int i, Object o) {
      // Request numbers start at 1, so i = 1 lands on case 0 and i = 7 on case 6. Any i outside 1
      // to 7 reaches default and returns null.
      switch (i - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            return new MessageInfo(zzb, "", new Object[]{"", "", "", ""});
         case 3:
            return new zzaqj();
         case 4:
            return new zzaqg(null);
         case 5:
            return zzb;
         case 6:
            zzbho parser = zzf;
            // Checked again under the class lock so that two threads racing past the first test
            // still create only one zzbfp.
            if (parser == null) {
               synchronized(zzaqj.class) {
                  parser = zzf;
                  if (parser == null) {
                     parser = new zzbfp(zzb);
                     zzf = parser;
                  }

                  return parser;
               }
            }

            return parser;
      }
   }

   static {
      zzaqj instance = new zzaqj();
      zzb = instance;
      zzbfv.i(zzaqj.class, instance);
   }
}
