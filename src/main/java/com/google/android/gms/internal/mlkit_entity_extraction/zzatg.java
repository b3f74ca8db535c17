/*
 * Both constructors pass the shared zzath from zzath.m() to zzbfo; zzath.l(5, obj) creates one
 * with a null marker.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzatg extends zzbfo implements zzbhh {
    private zzatg() {
        super(zzath.m());
    }

    public zzatg(v0_2 marker) {
        super(zzath.m());
    }
}
