/*
 * Passes zzarj.m() to the zzbfo constructor; the public constructor ignores its v0_2 argument.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzarg extends zzbfo implements zzbhh {
   private zzarg() {
      super(zzarj.m());
   }

   public zzarg(v0_2 marker) {
      this();
   }
}
