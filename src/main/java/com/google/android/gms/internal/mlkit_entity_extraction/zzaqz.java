/*
 * zzara.l creates this with a null v0_2; the constructor drops it and gives zzara.m() to zzbfo.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzaqz extends zzbfo implements zzbhh {
   private zzaqz() {
      super(zzara.m());
   }

   public zzaqz(v0_2 marker) {
      this();
   }
}
