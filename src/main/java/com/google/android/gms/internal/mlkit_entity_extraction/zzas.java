/*
 * Both constructors pass zzat.m() to zzbfo; the BuilderMarker argument is not used.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import codec.BuilderMarker;

public final class zzas extends zzbfo implements zzbhh {
  private zzas() {
    super(zzat.m());
  }

  public zzas(BuilderMarker ignored) {
    super(zzat.m());
  }
}
