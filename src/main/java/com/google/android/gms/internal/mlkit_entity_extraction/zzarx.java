/*
 * Both constructors give zzbfo the shared zzasa.m() instance; the v0_2 argument is not used.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzarx extends zzbfo implements zzbhh {
  private zzarx() {
    super(zzasa.m());
  }

  public zzarx(v0_2 ignored) {
    super(zzasa.m());
  }
}
