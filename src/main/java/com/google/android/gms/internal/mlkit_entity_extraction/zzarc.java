/*
 * zzarf.l creates this with a null v0_2, which the constructor ignores; zzarf.m() goes to zzbfo.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzarc extends zzbfo implements zzbhh {
   private zzarc() {
      super(zzarf.m());
   }

   public zzarc(v0_2 marker) {
      this();
   }
}
