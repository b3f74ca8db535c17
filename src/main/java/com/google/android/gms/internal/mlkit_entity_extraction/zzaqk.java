/*
 * zzaqp.l creates this with a null v0_2, which the public constructor ignores before passing
 * zzaqp.m() to zzbfo.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzaqk extends zzbfo implements zzbhh {
   private zzaqk() {
      super(zzaqp.m());
   }

   public zzaqk(v0_2 marker) {
      this();
   }
}
