/*
 * Both constructors pass the shared zzatt from zzatt.m() to zzbfo; zzatt.l(5, obj) creates one
 * with a null marker.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzats extends zzbfo implements zzbhh {
    private zzats() {
        super(zzatt.m());
    }

    public zzats(v0_2 marker) {
        super(zzatt.m());
    }
}
