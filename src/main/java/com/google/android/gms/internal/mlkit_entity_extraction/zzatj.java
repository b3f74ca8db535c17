/*
 * Both constructors pass the shared zzatl from zzatl.m() to zzbfo; zzatl.l(5, obj) creates one
 * with a null marker.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzatj extends zzbfo implements zzbhh {
    private zzatj() {
        super(zzatl.m());
    }

    public zzatj(v0_2 marker) {
        super(zzatl.m());
    }
}
