/*
 * Defines a message type holding a zzara in zzh, with one default instance returned by m(). Its
 * method l gives a marker byte, a MessageInfo, a new instance, a new zzaqy, the default instance,
 * or a parser created once and cached in zzf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.MessageInfo;

public final class zzarb extends zzbfv implements zzbhh {
   private static volatile zzbho zzf;
   private static final zzarb zzb;
   private int zzg;
   private zzara zzh;
   private int zzi;
   private zzatt zzj;

   private zzarb() {
   }

   public static zzarb m() {
      return zzb;
   }

   @Override
   public final Object l(int i, Object o) {
      // For example, i = 6 selects case 5 and returns the shared default instance, and i = 2
      // returns null.
      switch (i - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            return new MessageInfo(zzb, "", new Object[]{"", "", "", ""});
         case 3:
            return new zzarb();
         case 4:
            return new zzaqy(null);
         case 5:
            return zzb;
         case 6:
            zzbho parser = zzf;
            if (parser == null) {
               // The double check keeps the parser a single object under concurrent first use, and
               // volatile zzf makes it visible to unlocked reads.
               synchronized(zzarb.class) {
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
      zzarb instance = new zzarb();
      zzb = instance;
      zzbfv.i(zzarb.class, instance);
   }
}
