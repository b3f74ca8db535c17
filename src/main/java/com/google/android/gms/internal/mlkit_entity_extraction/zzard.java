/*
 * zzare.l creates this with a null v0_2, which is ignored; zzare.m() is handed to zzbfo.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzard extends zzbfo implements zzbhh {
   private zzard() {
      super(zzare.m());
   }

   public zzard(v0_2 marker) {
      this();
   }
}
