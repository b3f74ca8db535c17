/*
 * Both constructors pass the shared zzatp from zzatp.m() to zzbfo; zzatp.l(5, obj) creates one
 * with a null marker.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzato extends zzbfo implements zzbhh {
    private zzato() {
        super(zzatp.m());
    }

    public zzato(v0_2 marker) {
        super(zzatp.m());
    }
}
