/*
 * Both constructors give zzbfo the shared zzasi.m() instance; the v0_2 argument is not used.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzash extends zzbfo implements zzbhh {
  private zzash() {
    super(zzasi.m());
  }

  public zzash(v0_2 ignored) {
    super(zzasi.m());
  }
}
