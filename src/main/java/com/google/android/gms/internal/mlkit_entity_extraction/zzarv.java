/*
 * Both constructors give zzbfo the shared zzarw.m() instance; the v0_2 argument is not used.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzarv extends zzbfo implements zzbhh {
  private zzarv() {
    super(zzarw.m());
  }

  public zzarv(v0_2 ignored) {
    super(zzarw.m());
  }
}
