/*
 * zzaqt.l creates this with a null v0_2; the constructor ignores it and gives zzaqt.m() to zzbfo.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzaqq extends zzbfo implements zzbhh {
   private zzaqq() {
      super(zzaqt.m());
   }

   public zzaqq(v0_2 marker) {
      this();
   }
}
