/*
 * Defines a message type with two list fields, two static converters and a default instance built
 * in the static block. Its method l serves numbered requests, including a MessageInfo whose object
 * array carries EnumVerifier, TypeListVerifier and AllowedTypeListVerifier entries, a new zzaqn,
 * and a zzbfp parser built on first use.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.AllowedTypeListVerifier;
import codec.EnumVerifier;
import codec.IndexedConverter;
import codec.IntLists;
import codec.MessageInfo;
import codec.TypeListVerifier;

public final class zzaqo extends zzbfv implements zzbhh {
   private static volatile zzbho zzh;
   /**
    * Static initializers run in textual order, so zzb is assigned before the static block builds
    * zzf and the default instance.
    */
   private static final zzbgb zzb = new convert.ValueConverter();
   private static final zzbgb zzf;
   private static final zzaqo zzg;
   private int zzi;
   private int zzj;
   private boolean zzk;
   private boolean zzl;
   private zzauk zzm;
   private zzazy zzn;
   private zzbga zzo;
   private zzbga zzp;

   public static zzaqo m() {
      return zzg;
   }

   @Override
   public final Object l(int i, Object o) {
      // The shift by one maps request 1 to case 0. Requests 2 and anything past 7 give null.
      switch (i - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            return new MessageInfo(zzg, "", new Object[]{"", "", EnumVerifier.INSTANCE, "", "", "", "", "", TypeListVerifier.INSTANCE, "", AllowedTypeListVerifier.INSTANCE});
         case 3:
            return new zzaqo();
         case 4:
            return new zzaqn(null);
         case 5:
            return zzg;
         case 6:
            zzbho parser = zzh;
            if (parser == null) {
               // Re-reading zzh inside the lock stops a second parser from being made. Because the
               // field is volatile, a parser stored here is visible to later unlocked reads.
               synchronized(zzaqo.class) {
                  parser = zzh;
                  if (parser == null) {
                     parser = new zzbfp(zzg);
                     zzh = parser;
                  }

                  return parser;
               }
            }

            return parser;
      }
   }

   /**
    * Both list fields start out referring to the same IntLists.EMPTY object, so a new instance,
    * the default one included, has no null list.
    */
   private zzaqo() {
      zzbga empty = IntLists.EMPTY;
      this.zzo = empty;
      this.zzp = empty;
   }

   static {
      zzbgb converter = new IndexedConverter(1);
      zzf = converter;
      zzaqo instance = new zzaqo();
      zzg = instance;
      zzbfv.i(zzaqo.class, instance);
   }
}
