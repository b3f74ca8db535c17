/*
 * zzarb.l creates this with a null v0_2, which is ignored; zzarb.m() is passed to zzbfo.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzaqy extends zzbfo implements zzbhh {
   private zzaqy() {
      super(zzarb.m());
   }

   public zzaqy(v0_2 marker) {
      this();
   }
}
