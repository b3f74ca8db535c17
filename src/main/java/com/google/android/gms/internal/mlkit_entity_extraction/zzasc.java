/*
 * Both constructors give zzbfo the shared zzasd.m() instance; the v0_2 argument is not used.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzasc extends zzbfo implements zzbhh {
  private zzasc() {
    super(zzasd.m());
  }

  public zzasc(v0_2 ignored) {
    super(zzasd.m());
  }
}
