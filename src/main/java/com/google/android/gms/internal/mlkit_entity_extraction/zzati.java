/*
 * Both constructors pass the shared zzatm from zzatm.m() to zzbfo; zzatm.l(5, obj) creates one
 * with a null marker.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzati extends zzbfo implements zzbhh {
    private zzati() {
        super(zzatm.m());
    }

    public zzati(v0_2 marker) {
        super(zzatm.m());
    }
}
