/*
 * Both constructors give zzbfo the shared zzarr.m() instance; the v0_2 argument is not used.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzarq extends zzbfo implements zzbhh {
  private zzarq() {
    super(zzarr.m());
  }

  public zzarq(v0_2 ignored) {
    super(zzarr.m());
  }
}
