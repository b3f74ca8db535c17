/*
 * zzaqx.l creates this with a null v0_2, which the constructor ignores; zzaqx.m() is passed to
 * zzbfo.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzaqu extends zzbfo implements zzbhh {
   private zzaqu() {
      super(zzaqx.m());
   }

   public zzaqu(v0_2 marker) {
      this();
   }
}
