/*
 * zzaqw.l creates this with a null v0_2, which is ignored; zzaqw.m() is handed to zzbfo.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzaqv extends zzbfo implements zzbhh {
   private zzaqv() {
      super(zzaqw.m());
   }

   public zzaqv(v0_2 marker) {
      this();
   }
}
