/*
 * Both constructors give zzbfo the shared zzaru.m() instance; the v0_2 argument is not used.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzart extends zzbfo implements zzbhh {
  private zzart() {
    super(zzaru.m());
  }

  public zzart(v0_2 ignored) {
    super(zzaru.m());
  }
}
