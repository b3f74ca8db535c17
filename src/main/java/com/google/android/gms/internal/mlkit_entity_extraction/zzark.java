/*
 * Both constructors hand the shared zzarn.m() instance to zzbfo; the v0_2 argument is not used.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzark extends zzbfo implements zzbhh {
  private zzark() {
    super(zzarn.m());
  }

  public zzark(v0_2 ignored) {
    super(zzarn.m());
  }
}
