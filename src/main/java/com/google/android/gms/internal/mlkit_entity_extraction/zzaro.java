/*
 * Both constructors give zzbfo the shared zzarp.m() instance; the v0_2 argument is not used.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzaro extends zzbfo implements zzbhh {
  private zzaro() {
    super(zzarp.m());
  }

  public zzaro(v0_2 ignored) {
    super(zzarp.m());
  }
}
