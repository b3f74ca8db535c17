/*
 * Defines a message type with int, boolean and nested fields, and a default instance created in
 * the static block and returned by m(). Its method l maps request numbers to results: its
 * MessageInfo array carries one EnumVerifier entry, request 5 gives a new zzaqr, and request 7
 * gives a zzbfp parser made once and kept in zzf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.EnumVerifier;
import codec.MessageInfo;

public final class zzaqs extends zzbfv implements zzbhh {
   private static volatile zzbho zzf;
   private static final zzaqs zzb;
   private int zzg;
   private int zzh;
   private boolean zzi;
   private zzauk zzj;
   private zzauf zzk;
   private int zzl;
   private int zzm;

   private zzaqs() {
   }

   public static zzaqs m() {
      return zzb;
   }

   @Override
   public final Object l(int i, Object o) {
      // Subtracting one makes request 1 hit case 0, which returns the byte 1. Unknown request
      // numbers fall to default and give null.
      switch (i - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            return new MessageInfo(zzb, "", new Object[]{"", "", EnumVerifier.INSTANCE, "", "", "", "", ""});
         case 3:
            return new zzaqs();
         case 4:
            return new zzaqr(null);
         case 5:
            return zzb;
         case 6:
            zzbho parser = zzf;
            if (parser == null) {
               // Without the second check inside the lock, two threads that both saw null could
               // each build and store a different parser.
               synchronized(zzaqs.class) {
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
      // The default instance exists once zzaqs is initialized, so m() and request 6 of l return it
      // without creating anything.
      zzaqs instance = new zzaqs();
      zzb = instance;
      zzbfv.i(zzaqs.class, instance);
   }
}
