/*
 * Both constructors give zzbfo the shared zzasg.m() instance; the v0_2 argument is not used.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzase extends zzbfo implements zzbhh {
  private zzase() {
    super(zzasg.m());
  }

  public zzase(v0_2 ignored) {
    super(zzasg.m());
  }
}
