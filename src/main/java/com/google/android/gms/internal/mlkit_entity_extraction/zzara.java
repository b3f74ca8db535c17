/*
 * Defines a message type with an int, two booleans and two nested fields, plus a default instance
 * made in the static block. Its method l serves numbered requests, such as a MessageInfo whose
 * array has one EnumVerifier entry, a new zzaqz, and a zzbfp parser created on first use and kept
 * in zzf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.EnumVerifier;
import codec.MessageInfo;

public final class zzara extends zzbfv implements zzbhh {
   private static volatile zzbho zzf;
   private static final zzara zzb;
   private int zzg;
   private int zzh;
   private boolean zzi;
   private boolean zzj;
   private zzauk zzk;
   private zzaxd zzl;

   private zzara() {
   }

   public static zzara m() {
      return zzb;
   }

   @Override
   public final Object l(int i, Object o) {
      // The switch is offset by one, so i = 4 reaches case 3 and builds a fresh zzara. Values
      // outside 1 to 7 give null.
      switch (i - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            return new MessageInfo(zzb, "", new Object[]{"", "", EnumVerifier.INSTANCE, "", "", "", ""});
         case 3:
            return new zzara();
         case 4:
            return new zzaqz(null);
         case 5:
            return zzb;
         case 6:
            zzbho parser = zzf;
            if (parser == null) {
               // Re-checking inside the lock stops two threads that both read null from each
               // creating and storing a parser.
               synchronized(zzara.class) {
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
      // Built during class initialization, so the default instance is already set whenever m() or
      // request 6 returns it.
      zzara instance = new zzara();
      zzb = instance;
      zzbfv.i(zzara.class, instance);
   }
}
