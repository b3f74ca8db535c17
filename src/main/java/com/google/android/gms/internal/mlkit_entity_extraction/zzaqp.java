/*
 * Defines a message type whose zzh field holds a zzaqo. The single default instance is made when
 * the class loads and is returned by m() and by request 5 of l. Request 6 creates the zzbfp parser
 * once and caches it in the volatile zzf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.MessageInfo;

public final class zzaqp extends zzbfv implements zzbhh {
   private static volatile zzbho zzf;
   private static final zzaqp zzb;
   private int zzg;
   private zzaqo zzh;
   private int zzi;
   private zzatt zzj;

   private zzaqp() {
   }

   public static zzaqp m() {
      return zzb;
   }

   @Override
   public final Object l(int i, Object o) {
      // With i = 3 the switch reaches case 2 and returns the MessageInfo. A value of i outside 1
      // to 7 returns null.
      switch (i - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            return new MessageInfo(zzb, "", new Object[]{"", "", "", ""});
         case 3:
            return new zzaqp();
         case 4:
            return new zzaqk(null);
         case 5:
            return zzb;
         case 6:
            zzbho parser = zzf;
            if (parser == null) {
               // The lock and second read keep the parser a single object when several threads ask
               // for it at once.
               synchronized(zzaqp.class) {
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
      zzaqp instance = new zzaqp();
      zzb = instance;
      zzbfv.i(zzaqp.class, instance);
   }
}
