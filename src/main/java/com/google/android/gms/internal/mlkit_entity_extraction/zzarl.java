/*
 * Both constructors hand the shared zzarm.m() instance to zzbfo; the v0_2 argument is not used.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzarl extends zzbfo implements zzbhh {
  private zzarl() {
    super(zzarm.m());
  }

  public zzarl(v0_2 ignored) {
    super(zzarm.m());
  }
}
