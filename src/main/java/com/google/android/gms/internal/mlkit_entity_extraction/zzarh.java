/*
 * Both constructors pass the shared zzari.m() instance to the zzbfo superclass; the v0_2 argument
 * is not used.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzarh extends zzbfo implements zzbhh {
  private zzarh() {
    super(zzari.m());
  }

  public zzarh(v0_2 ignored) {
    super(zzari.m());
  }
}
