/*
 * Defines a message type holding a zzaqw in zzh, with a single default instance returned by m().
 * Its method l returns a MessageInfo, new instances, a new zzaqu, the default instance, and a
 * lazily cached zzbfp parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.MessageInfo;

public final class zzaqx extends zzbfv implements zzbhh {
   private static volatile zzbho zzf;
   private static final zzaqx zzb;
   private int zzg;
   private zzaqw zzh;
   private int zzi;
   private zzatt zzj;

   private zzaqx() {
   }

   public static zzaqx m() {
      return zzb;
   }

   @Override
   public final Object l(int i, Object o) {
      // Request 1 maps to case 0 and returns the byte 1. Requests 2 and any value outside 1 to 7
      // return null.
      switch (i - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            return new MessageInfo(zzb, "", new Object[]{"", "", "", ""});
         case 3:
            return new zzaqx();
         case 4:
            return new zzaqu(null);
         case 5:
            return zzb;
         case 6:
            zzbho parser = zzf;
            if (parser == null) {
               // Locking only on a null first read keeps later calls unlocked, and the re-check
               // means only one parser is ever stored.
               synchronized(zzaqx.class) {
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
      zzaqx instance = new zzaqx();
      zzb = instance;
      zzbfv.i(zzaqx.class, instance);
   }
}
