/*
 * Built by zzaqs.l with a null v0_2, which is ignored; zzaqs.m() goes to zzbfo.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzaqr extends zzbfo implements zzbhh {
   private zzaqr() {
      super(zzaqs.m());
   }

   public zzaqr(v0_2 marker) {
      this();
   }
}
