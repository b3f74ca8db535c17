/*
 * zzaqo.l creates this with a null v0_2, which is ignored; the private constructor hands zzaqo.m()
 * to zzbfo.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzaqn extends zzbfo implements zzbhh {
   private zzaqn() {
      super(zzaqo.m());
   }

   public zzaqn(v0_2 marker) {
      this();
   }
}
