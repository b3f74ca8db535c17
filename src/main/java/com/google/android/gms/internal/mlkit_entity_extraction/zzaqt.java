/*
 * Defines a message type that holds a zzaqs in zzh and keeps one default instance from its static
 * block. Its method l returns, by request number, a marker byte, a MessageInfo, a new instance, a
 * new zzaqq, the default instance, or a parser cached lazily in zzf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.MessageInfo;

public final class zzaqt extends zzbfv implements zzbhh {
   private static volatile zzbho zzf;
   private static final zzaqt zzb;
   private int zzg;
   private zzaqs zzh;
   private int zzi;
   private zzatt zzj;

   private zzaqt() {
   }

   public static zzaqt m() {
      return zzb;
   }

   @Override
   public final Object l(int i, Object o) {
      // For example, i = 5 selects case 4 and returns a fresh zzaqq, and i = 0 or i = 8 returns
      // null.
      switch (i - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            return new MessageInfo(zzb, "", new Object[]{"", "", "", ""});
         case 3:
            return new zzaqt();
         case 4:
            return new zzaqq(null);
         case 5:
            return zzb;
         case 6:
            zzbho parser = zzf;
            if (parser == null) {
               // Double-checked creation: the lock is taken only while zzf is still null, and the
               // second read prevents a duplicate parser.
               synchronized(zzaqt.class) {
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
      zzaqt instance = new zzaqt();
      zzb = instance;
      zzbfv.i(zzaqt.class, instance);
   }
}
