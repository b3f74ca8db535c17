/*
 * Both constructors pass the shared zzatz from zzatz.m() to zzbfo; zzatz.l(5, obj) creates one
 * with a null marker.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.play.core.assetpacks.v0_2;

public final class zzaty extends zzbfo implements zzbhh {
    private zzaty() {
        super(zzatz.m());
    }

    public zzaty(v0_2 marker) {
        super(zzatz.m());
    }
}
