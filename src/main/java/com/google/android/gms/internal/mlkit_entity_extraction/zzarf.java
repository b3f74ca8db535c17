/*
 * Defines a message type holding a zzare in zzh, with one default instance from the static block
 * returned by m(). Its method l answers requests with a MessageInfo, a new instance, a new zzarc,
 * the default instance, or a parser stored in zzf on first request.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.MessageInfo;

public final class zzarf extends zzbfv implements zzbhh {
   private static volatile zzbho zzf;
   private static final zzarf zzb;
   private int zzg;
   private zzare zzh;
   private int zzi;
   private zzatt zzj;

   private zzarf() {
   }

   public static zzarf m() {
      return zzb;
   }

   @Override
   public final Object l(int i, Object o) {
      // With i = 3 the switch reaches case 2, the MessageInfo. Values outside 1 to 7 fall to
      // default and give null.
      switch (i - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            return new MessageInfo(zzb, "", new Object[]{"", "", "", ""});
         case 3:
            return new zzarf();
         case 4:
            return new zzarc(null);
         case 5:
            return zzb;
         case 6:
            zzbho parser = zzf;
            if (parser == null) {
               // The second read under the lock prevents two threads that both saw null from
               // storing different parsers.
               synchronized(zzarf.class) {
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
      zzarf instance = new zzarf();
      zzb = instance;
      zzbfv.i(zzarf.class, instance);
   }
}
